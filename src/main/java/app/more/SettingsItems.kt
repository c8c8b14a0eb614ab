/*
 * Shows the stored theme as a row of radio choices, one for each Theme constant, with a label
 * looked up in themeLabels. The marked choice comes only from the theme flow read from the
 * settings DataStore. A tap writes the new theme to that DataStore in the caller's scope, and the
 * radio buttons move only after the flow emits the stored value.
 */
package app.more

import android.content.Context
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.datastore.preferences.core.edit
import app.nav.creator.SwitchThemeCollector
import app.nav.creator.getThemeFlow
import app.nav.creator.settingsDataStore
import com.sytavik.R
import com.sytavik.ui.Theme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object SettingsItems {
    /**
     * getValue throws for a missing key, so every Theme constant needs an entry here before it can
     * be shown.
     */
    private val themeLabels = mapOf(Theme.Light to R.string.theme_light, Theme.Dark to R.string.theme_dark, Theme.System to R.string.theme_system)

    /**
     * The theme: one of light, dark and the system's, stored when chosen and applied at once.
     */
    @Composable
    fun SettingsContent(context: Context, scope: CoroutineScope) {
        MenuText(stringResource(R.string.theme))
        // remember keyed on context makes the flow once for each context, so it is not created
        // again on every recomposition. The initial null leaves every button unselected until the
        // first stored value arrives.
        val stored = remember(context) { getThemeFlow(context) }.collectAsState(null).value
        Row {
            for (theme in Theme.values()) {
                Row(
                    Modifier.selectable(stored == theme, role = Role.RadioButton) {
                        // The collector's collect method is passed as the edit transform and
                        // receives the mutable preferences.
                        scope.launch { context.applicationContext.settingsDataStore.edit(SwitchThemeCollector(theme)::collect) }
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // onClick is null, so the whole Row takes the click and is announced as one
                    // radio button.
                    RadioButton(selected = stored == theme, onClick = null)
                    Text(stringResource(themeLabels.getValue(theme)))
                }
            }
        }
    }
}
