package app.sticker

class StickerListSelector(
    mapper: mg.l_2<*, *>,
    val items: List<List<Int>>
) : ng.l_2(1), mg.l_2<Int, List<*>> {
    /**
     * index must lie within items, or this throws IndexOutOfBoundsException.
     */
    override fun L(index: Int): List<*> {
        return items[index]
    }
}
