/*
 * Returns the given list unchanged, so it can serve as a list-mapping function.
 */
package app.sticker

object IdentityListProvider : (List<Any?>) -> List<Any?> {
    override fun invoke(list: List<Any?>): List<Any?> {
        return list
    }
}
