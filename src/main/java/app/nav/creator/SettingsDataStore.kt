/*
 * Provides a preferences DataStore named settings and reads two settings from it as flows. Each
 * reader falls back to a default value when its key is unset.
 */
package app.nav.creator

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.sytavik.ui.Theme
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

private const val NAME = "settings"

private val dataStoreDelegate = preferencesDataStore(
    NAME
)

val darkMemeBGKey = booleanPreferencesKey("darkMemeBG")
val themeKey = intPreferencesKey("theme")

/**
 * Both readers below use applicationContext rather than the context that is passed in.
 */
val Context.settingsDataStore: DataStore<Preferences> by dataStoreDelegate

fun getDarkMemeBGFlow(context: Context): Flow<Boolean> {
    return context.applicationContext.settingsDataStore.data.map {
        // An unset flag reads as false.
        it[darkMemeBGKey] ?: false
    }
}

fun getThemeFlow(context: Context): Flow<Theme> {
    return context.applicationContext.settingsDataStore.data.map {
        // A missing key falls back to System, and a stored value must be a valid Theme ordinal.
        Theme.values()[it[themeKey] ?: Theme.System.ordinal]
    }
}
