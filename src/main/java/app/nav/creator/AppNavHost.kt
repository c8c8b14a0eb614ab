/*
 * Wraps NavHost so that analytics screen tracking stays attached to the given controller for as
 * long as this host is in composition.
 */
package app.nav.creator

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost

@Composable
@Suppress("unused")
fun AppNavHost(
    navController: NavHostController,
    startDestination: String,
    modifier: Modifier = Modifier,
    route: String? = null,
    builder: NavGraphBuilder.() -> Unit
) {
    val context = LocalContext.current
    // Keyed on the controller: when the controller changes, the listener is removed from the old
    // one and a new listener is registered on the new one. When the host leaves composition, the
    // listener is removed as well.
    DisposableEffect(key1 = navController) {
        val listener = AnalyticsNavListener(context)
        navController.addOnDestinationChangedListener(listener)
        NavListenerDisposable(
            navController,
            listener
        )
    }

    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier,
        route = route,
        builder = builder
    )
}
