/*
 * Draws a settings row made of a label and a Switch. The Switch reads the stored dark meme
 * background flag and writes changes back through DarkModeToggleHandler. Its checked state
 * therefore changes only after the DataStore emits the new value.
 */
package app.more

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.nav.creator.getDarkMemeBGFlow
import com.sytavik.R
import kotlinx.coroutines.CoroutineScope

class SpaceBetweenRowContent(
    private val context: Context,
    private val scope: CoroutineScope,
) {

    @Composable
    operator fun invoke(
        rowScope: RowScope,
    ) {
        MenuText(
            text = stringResource(
                R.string.dark_meme_bg_default,
            ),
        )
        // The flow is remembered per context, so recomposition does not build a new flow. Until
        // the first value arrives, the switch shows false.
        val darkMemeBG = remember(
            context,
        ) {
            getDarkMemeBGFlow(context)
        }.collectAsState(
            initial = false,
        ).value
        Switch(
            checked = darkMemeBG,
            onCheckedChange = DarkModeToggleHandler(
                scope,
                context,
            ),
        )
    }
}
