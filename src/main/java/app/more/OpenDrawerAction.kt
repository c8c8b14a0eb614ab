package app.more

import androidx.compose.material.ScaffoldState

import kotlinx.coroutines.CoroutineScope

/** Coroutine body that opens the scaffold's drawer when launched. */
class OpenDrawerAction(
    private val scaffoldState: ScaffoldState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // open() suspends until the drawer animation finishes or is cancelled.
        scaffoldState.drawerState.open()
    }
}
