/*
 * The four bottom navigation entries, in the order they are listed here.
 */
package app.nav.creator

object BottomNavItems {

    val items = listOf(

        NavRoute.BottomNavItem.HomeItem,
        NavRoute.BottomNavItem.FavoritesItem,
        NavRoute.BottomNavItem.StorageItem,
        NavRoute.BottomNavItem.MoreItem,

        )
}
