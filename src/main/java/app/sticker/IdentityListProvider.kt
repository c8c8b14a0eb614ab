package app.sticker

object IdentityListProvider : ng.l_2(1), mg.l_2<List<Any?>, List<Any?>> {
    /**
     * Returns the same list instance as given; nothing is copied.
     */
    override fun L(list: List<Any?>): List<Any?> {
        return list
    }
}
