/*
 * A switch-change callback that saves each new dark background flag through DarkThemeSaveJob.
 */
package app.more

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DarkModeToggleHandler(
    private val scope: CoroutineScope,
    private val context: Context,
) : (Boolean) -> Unit {

    override fun invoke(darkMemeBG: Boolean) {
        // The save suspends, so it is launched in the given scope rather than run inside the
        // change callback.
        scope.launch {
            DarkThemeSaveJob(
                context,
                darkMemeBG,
            )()
        }
    }
}
