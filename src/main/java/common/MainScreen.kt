/*
 * Hosts navigation and the overlays above it. CreatorNavHost fills the Scaffold. The bars and the
 * docked button show only on bottom-tab routes while selectedTabState is 0, and any other route
 * resets that value to 0. Tapping a template in a list fills selectedTemplateState, which opens
 * TemplatePreview. From there TemplateSelectedHandler opens the editor, or the upgrade path clears
 * the preview first. Editor results arrive as MainEvent from mainViewModel and set
 * resultPathState, which opens ResultPreview until it is closed. The button picks a picture,
 * stores it, reads Storage again and switches to that tab.
 */
package common

import android.os.Handler
import android.os.Looper
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.FabPosition
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavHostController
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.meme.ui.ResultPreview
import app.meme.ui.SelectedTemplate
import app.meme.ui.TemplatePreview
import app.more.ComposableSingletons
import app.more.bottomBar
import app.nav.creator.BottomNavItems
import app.nav.creator.CreatorNavHost
import app.nav.creator.NavRoute
import app.nav.creator.SaveFailedToast
import app.nav.creator.SaveSuccessToast
import app.nav.creator.TemplateSelectedHandler
import com.sytavik.R
import com.sytavik.model.MemeTemplate
import com.sytavik.ui.HomePagerState
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.MainViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.StorageViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel

// Runs the action on the main thread, where toasts are shown.
private fun onMainThread(action: () -> Unit): () -> Unit = { Handler(Looper.getMainLooper()).post(action) }

private fun NavHostController.navigateToTab(route: String) = navigate(route) {
    // One copy of each tab on the back stack, each keeping its state.
    popUpTo(graph.findStartDestination().id) { saveState = true }
    // Without popUpTo, every tab switch would add an entry and back would walk through each
    // visited tab. launchSingleTop stops a re-tap from adding a copy, and restoreState brings back
    // what saveState kept.
    launchSingleTop = true
    restoreState = true
}

/**
 * The browser (section 0: top bar, tabs, bottom bar and the docked "new meme" button) or the
 * editor (section 1), with the template preview and the result preview over them.
 */
@Composable
fun MainScreen(
    mainViewModel: MainViewModel,
    defaultTemplatesViewModel: DefaultTemplatesViewModel,
    redditTemplatesViewModel: RedditTemplatesViewModel,
    storageViewModel: StorageViewModel,
    tenorGifTemplatesViewModel: TenorGifTemplatesViewModel
) {
    val context = LocalContext.current
    val navController = rememberNavController()
    // Kept here and not inside the nav host, so the pager page survives leaving Home. Plain
    // remember loses it when the activity is recreated.
    val homePagerState = remember { HomePagerState() }
    // rememberSaveable keeps the section through recreation; 0 means the browser.
    val selectedTabState = rememberSaveable { mutableStateOf(0) }
    // Plain remember, so an open template preview closes when the activity is recreated.
    val selectedTemplateState = remember { mutableStateOf<SelectedTemplate?>(null) }
    // Saveable, so an open result preview survives recreation; null means none is shown.
    val resultPathState = rememberSaveable { mutableStateOf<String?>(null) }
    val backStackEntry by navController.currentBackStackEntryAsState()
    val route = backStackEntry?.destination?.route
    // Non-null only on a bottom-tab route; search, editor and upgrade routes give null and hide
    // both bars.
    val current = BottomNavItems.items.firstOrNull { it.route == route }

    // Back from the editor returns to the browser.
    LaunchedEffect(route) {
        // A null route, before the graph has a destination, also resets to 0, because null !=
        // true.
        if (route?.startsWith("creator/") != true) selectedTabState.value = 0
    }
    LaunchedEffect(mainViewModel) {
        // Collection lasts as long as the composition. Each MemeCreated replaces the shown path,
        // so a second result replaces one that is still open.
        mainViewModel.eventFlow.collect { event ->
            when (event) {
                is MainEvent.MemeCreated -> resultPathState.value = event.path
            }
        }
    }

    // A picked picture is stored, then shown in Storage.
    val pickPicture = rememberLauncherForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        if (uri == null) return@rememberLauncherForActivityResult
        // A null type from the resolver counts as not a GIF.
        val isGif = context.contentResolver.getType(uri) == "image/gif"
        val saved = try {
            // use closes the stream. A null stream, or any exception while opening or saving,
            // counts as a failed save.
            context.contentResolver.openInputStream(uri)?.use { storageViewModel.saveStream(context, it, isGif) } ?: false
        } catch (e: Exception) {
            false
        }
        // Activity results arrive on the main thread, so the toast is shown directly without
        // onMainThread.
        if (saved) SaveSuccessToast(context)() else SaveFailedToast(context)()
        // Storage may already show, so its list is read again here.
        storageViewModel.refreshTemplates(context)
        // Storage is opened even after a failed save.
        navController.navigateToTab(NavRoute.BottomNavItem.StorageItem.route)
    }
    val onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit = { template, templates ->
        selectedTemplateState.value = SelectedTemplate(template, templates)
    }
    // Both toasts are posted to the main looper, whichever thread loadImage calls them from.
    val onSaveToStorage: (MemeTemplate) -> Unit = { template ->
        storageViewModel.loadImage(
            context, template.url, onMainThread(SaveSuccessToast(context)), onMainThread(SaveFailedToast(context))
        )
    }
    // Both bars and the button need section 0 and a bottom-tab route.
    val showBars = selectedTabState.value == 0 && current != null

    Scaffold(
        topBar = {
            if (current != null && showBars) {
                // The current != null test smart-casts current for titleRes. showBars already
                // implies it, but the compiler cannot see that.
                TopAppBar(
                    title = { Text(stringResource(current.titleRes)) },
                    backgroundColor = MaterialTheme.colors.surface,
                    actions = {
                        IconButton(onClick = { navController.navigate("search") }) {
                            Icon(Icons.Filled.Search, stringResource(R.string.search_placeholder))
                        }
                    }
                )
            }
        },
        bottomBar = {
            if (current != null && showBars) {
                // Picking an item switches tab through navigateToTab, so each tab keeps one copy
                // and its state.
                bottomBar(current) { item -> navController.navigateToTab(item.route) }
            }
        },
        floatingActionButton = {
            if (showBars) {
                // The picker is limited to image MIME types; its result is handled by pickPicture
                // above.
                FloatingActionButton(onClick = { pickPicture.launch("image/*") }, content = ComposableSingletons.newMemeIcon)
            }
        },
        isFloatingActionButtonDocked = true,
        floatingActionButtonPosition = FabPosition.Center
    ) { padding ->
        Box(Modifier.padding(padding)) {
            // Lists in the graph report taps through onTemplateSelected and save buttons through
            // onSaveToStorage.
            CreatorNavHost(
                navController = navController,
                homePagerState = homePagerState,
                mainViewModel = mainViewModel,
                defaultTemplatesViewModel = defaultTemplatesViewModel,
                redditTemplatesViewModel = redditTemplatesViewModel,
                tenorGifTemplatesViewModel = tenorGifTemplatesViewModel,
                storageViewModel = storageViewModel,
                onTemplateSelected = onTemplateSelected,
                onSaveToStorage = onSaveToStorage,
                onUpgradeToProClick = { navController.navigate("upgrade_to_pro") }
            )
        }
    }

    if (selectedTemplateState.value != null) {
        // The upgrade path clears the selection before navigating, so the preview is gone when the
        // upgrade screen shows.
        TemplatePreview(
            selectedTemplateState,
            onOpenInEditor = TemplateSelectedHandler(navController, selectedTabState, selectedTemplateState),
            onUpgradeToProClick = {
                selectedTemplateState.value = null
                navController.navigate("upgrade_to_pro")
            }
        )
    }
    // The preview stays while a path is set; closing it clears the path.
    resultPathState.value?.let { path ->
        ResultPreview(path, storageViewModel, onClose = { resultPathState.value = null })
    }
}
