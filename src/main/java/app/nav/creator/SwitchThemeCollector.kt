/*
 * Stores the chosen theme's ordinal under themeKey in the given preferences.
 */
package app.nav.creator

import androidx.datastore.preferences.core.MutablePreferences
import com.sytavik.ui.Theme

class SwitchThemeCollector(
    private val theme: Theme
) {
    fun collect(preferences: MutablePreferences) {
        preferences[themeKey] = theme.ordinal
    }
}
