/*
 * Edit transform that writes the chosen dark meme background flag into the settings preferences.
 */
package app.nav.creator

import androidx.datastore.preferences.core.MutablePreferences

class SwitchDarkMemeBGAction(
    private val enabled: Boolean
) : suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[darkMemeBGKey] = enabled
    }
}
