/*
 * Composable menu entries: two rows that each pair an icon and label with an action, and two
 * blocks that each show a single string resource as text.
 */
package app.more

import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Forum
import androidx.compose.material.icons.filled.Star
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.components.MenuItemDecoration
import com.sytavik.R

object MenuItems {
    /**
     * The Discord invite and the store page, where the app can be rated.
     */
    @Composable
    fun QuickSettings() {
        // Both actions are built with the composition's current context.
        val context = LocalContext.current
        MenuItemDecoration(Icons.Filled.Forum, stringResource(R.string.discord), OpenDiscordInviteAction(context))
        MenuItemDecoration(Icons.Filled.Star, stringResource(R.string.rate_app), ContextCallbackAction(context))
    }

    /**
     * WhatsNew and Upcoming hold no state and have no styling; each one only reads its string
     * resource.
     */
    @Composable
    fun WhatsNew() {
        Text(stringResource(R.string.whats_new_text))
    }

    @Composable
    fun Upcoming() {
        Text(stringResource(R.string.upcoming_text))
    }
}
