/*
 * Writes the dark background flag into the settings DataStore, using SwitchDarkMemeBGAction as the
 * edit transform.
 */
package app.more

import android.content.Context
import androidx.datastore.preferences.core.edit
import app.nav.creator.SwitchDarkMemeBGAction
import app.nav.creator.settingsDataStore

class DarkThemeSaveJob(
    private val context: Context,
    private val darkMemeBG: Boolean,
) {

    suspend operator fun invoke() {
        // This goes through the application context, not the passed one, and invoke suspends until
        // the edit completes.
        context.applicationContext.settingsDataStore.edit(
            SwitchDarkMemeBGAction(
                darkMemeBG,
            ),
        )
    }
}
