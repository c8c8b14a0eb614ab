/*
 * Returns the row of resource ids at the index, and an out-of-range index throws.
 */
package app.sticker

class StickerListSelector(
    mapper: Function1<*, *>,
    val items: List<List<Int>>
) : (Int) -> List<*> {
    override fun invoke(index: Int): List<*> {
        return items[index]
    }
}
