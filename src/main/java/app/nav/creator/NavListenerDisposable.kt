/*
 * Effect cleanup result that unregisters a destination listener from its controller when the
 * owning DisposableEffect restarts or leaves composition.
 */
package app.nav.creator

import androidx.compose.runtime.DisposableEffectResult
import androidx.navigation.NavController
import androidx.navigation.NavHostController

class NavListenerDisposable(
    private val navController: NavHostController,
    private val listener: NavController.OnDestinationChangedListener
) : DisposableEffectResult {

    override fun dispose() {
        navController.removeOnDestinationChangedListener(listener)
    }
}
