/*
 * Defines the navigation destinations as a sealed hierarchy keyed by route strings. Bottom-bar
 * entries carry a title string resource, a label string resource and an icon along with their
 * route. The creator screen route has four path placeholders and a list of typed argument
 * definitions that a graph builder can attach to it.
 */
package app.nav.creator

import androidx.annotation.StringRes
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.MoreHoriz
import androidx.compose.material.icons.filled.Storage
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavType
import androidx.navigation.navArgument
import com.sytavik.R

@Suppress("SpellCheckingInspection")
sealed class NavRoute(val route: String) {

    /**
     * Title and label may differ. Only the home item does so here: its title is the app name and
     * its label is home.
     */
    sealed class BottomNavItem(
        @param:StringRes
        val titleRes: Int,
        @param:StringRes
        val labelRes: Int,
        val icon: ImageVector,
        route: String
    ) : NavRoute(route) {

        object HomeItem : BottomNavItem(
            R.string.app_name,
            R.string.home,
            Icons.Filled.Home,
            "main-home"
        )

        object FavoritesItem : BottomNavItem(
            R.string.favorites,
            R.string.favorites,
            Icons.Filled.Favorite,
            "main-favorites"
        )

        object StorageItem : BottomNavItem(
            R.string.storage,
            R.string.storage,
            Icons.Filled.Storage,
            "main-storage"
        )

        object MoreItem : BottomNavItem(
            R.string.more,
            R.string.more,
            Icons.Filled.MoreHoriz,
            "main-more"
        )

    }

    sealed class ArgRoute(route: String) : NavRoute(route) {

        /**
         * A concrete path fills every placeholder in order, for example
         * creator/abc/true/false/false, giving id abc and the three flags true, false and false.
         */
        object CreatorRoute : ArgRoute("creator/{id}/{fromReddit}/{fromStorage}/{fromTenorGif}") {

            /**
             * These names match the route placeholders one to one, and each boolean segment is
             * parsed through BoolType.
             */
            val arguments = listOf<NamedNavArgument>(
                navArgument("id") {
                    type = NavType.StringType
                },
                navArgument("fromReddit") {
                    type = NavType.BoolType
                },
                navArgument("fromStorage") {
                    type = NavType.BoolType
                },
                navArgument("fromTenorGif") {
                    type = NavType.BoolType
                },
            )

        }
    }

}
