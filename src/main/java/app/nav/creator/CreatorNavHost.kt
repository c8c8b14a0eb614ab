/*
 * Builds the creator navigation graph: each route is mapped to a screen, and the shared view
 * models and caller callbacks are passed into it. The home tab is the start destination. Every
 * back action pops the same controller's stack. Template picks go out through onTemplateSelected,
 * and the creator route reads a template id plus three source flags from its path to decide which
 * view model the editor gets.
 */
package app.nav.creator

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import app.more.FavoritesRoute
import app.more.HomeRoute
import app.more.MenuContent
import app.more.StorageRoute
import app.meme.ui2.TemplateScreen
import app.upgrade.UpgradeToProScreen
import com.sytavik.model.MemeTemplate
import com.sytavik.ui.HomePagerState
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.MainViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.StorageViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel

/**
 * The caller owns every view model and callback, so the screens here share one instance of each
 * rather than creating their own.
 */
@Composable
fun CreatorNavHost(
    navController: NavHostController,
    homePagerState: HomePagerState,
    mainViewModel: MainViewModel,
    defaultTemplatesViewModel: DefaultTemplatesViewModel,
    redditTemplatesViewModel: RedditTemplatesViewModel,
    tenorGifTemplatesViewModel: TenorGifTemplatesViewModel,
    storageViewModel: StorageViewModel,
    onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
    onSaveToStorage: (MemeTemplate) -> Unit,
    onUpgradeToProClick: () -> Unit
) {
    AppNavHost(
        navController = navController,
        startDestination = NavRoute.BottomNavItem.HomeItem.route
    ) {
        // The four bottom-bar destinations take their route strings from NavRoute, so tab
        // navigation and this graph stay matched as long as both read the same constants.
        composable(route = NavRoute.BottomNavItem.HomeItem.route) {
            HomeRoute(
                homePagerState = homePagerState,
                defaultTemplatesViewModel = defaultTemplatesViewModel,
                redditTemplatesViewModel = redditTemplatesViewModel,
                tenorGifTemplatesViewModel = tenorGifTemplatesViewModel,
                onTemplateSelected = onTemplateSelected,
                onSaveToStorage = onSaveToStorage
            )
        }
        // Favorites reuses the default templates view model, so favorite changes made here and on
        // Home go through one instance.
        composable(route = NavRoute.BottomNavItem.FavoritesItem.route) {
            FavoritesRoute(
                viewModel = defaultTemplatesViewModel,
                onTemplateSelected = onTemplateSelected
            )
        }
        composable(route = NavRoute.BottomNavItem.StorageItem.route) {
            StorageRoute(
                viewModel = storageViewModel,
                onTemplateSelected = onTemplateSelected
            )
        }
        composable(route = NavRoute.BottomNavItem.MoreItem.route) {
            MenuContent(
                onUpgradeToProClick = onUpgradeToProClick,
            )
        }
        // The search screen's back action pops the stack instead of navigating to a fixed route,
        // so it returns to whichever destination opened it.
        composable(route = "search") {
            TemplateScreen(
                defaultTemplatesViewModel = defaultTemplatesViewModel,
                redditTemplatesViewModel = redditTemplatesViewModel,
                tenorGifTemplatesViewModel = tenorGifTemplatesViewModel,
                onTemplateSelected = onTemplateSelected,
                onSaveToStorage = onSaveToStorage,
                onNavigateBack = {
                    navController.popBackStack()
                }
            )
        }
        // The four path segments must appear in the same order as the string
        // TemplateSelectedHandler builds. For example, a Reddit template with id 42 navigates to
        // creator/42/true/false/false and is matched here.
        composable(
            route = "creator/{id}/{fromReddit}/{fromStorage}/{fromTenorGif}",
            arguments = NavRoute.ArgRoute.CreatorRoute.arguments
        ) { backStackEntry ->
            val bundle = backStackEntry.arguments
            // Without an arguments bundle, the id is empty and all three flags are false, so
            // control falls through to the default-templates branch.
            val id = bundle?.getString("id") ?: ""
            val isReddit = bundle?.getBoolean("fromReddit") ?: false
            val isStorage = bundle?.getBoolean("fromStorage") ?: false
            val isTenorGif = bundle?.getBoolean("fromTenorGif") ?: false
            // The flags are checked in the order Reddit, storage, Tenor, so if more than one were
            // true the first match wins. Each branch passes only its own source view model, under
            // a different parameter name.
            if (isReddit) {
                CreatorRoute(
                    id = id,
                    mainViewModel = mainViewModel,
                    redditViewModel = redditTemplatesViewModel,
                    onNavigateBack = {
                        navController.popBackStack()
                    },
                    onUpgradeToProClick = onUpgradeToProClick
                )
            } else if (isStorage) {
                CreatorRoute(
                    id = id,
                    mainViewModel = mainViewModel,
                    storageViewModel = storageViewModel,
                    onNavigateBack = {
                        navController.popBackStack()
                    },
                    onUpgradeToProClick = onUpgradeToProClick
                )
            } else if (isTenorGif) {
                CreatorRoute(
                    id = id,
                    mainViewModel = mainViewModel,
                    tenorViewModel = tenorGifTemplatesViewModel,
                    onNavigateBack = {
                        navController.popBackStack()
                    },
                    onUpgradeToProClick = onUpgradeToProClick
                )
            } else {
                // Any template not flagged as Reddit, storage or Tenor is opened against the
                // default templates view model.
                CreatorRoute(
                    id = id,
                    mainViewModel = mainViewModel,
                    viewModel = defaultTemplatesViewModel,
                    onNavigateBack = {
                        navController.popBackStack()
                    },
                    onUpgradeToProClick = onUpgradeToProClick
                )
            }
        }
        // The upgrade screen only gets a back action, so leaving it always returns to the previous
        // destination.
        composable(route = "upgrade_to_pro") {
            UpgradeToProScreen(
                onBackClick = {
                    navController.popBackStack()
                }
            )
        }
    }
}
