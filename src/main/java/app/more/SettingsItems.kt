package app.more

import android.content.Context
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope

// Plain form for the Foundation issue; the More issue completes it.
object SettingsItems {
    @Composable
    fun SettingsContent(context: Context, scope: CoroutineScope) {
    }
}

// Plain form for the Foundation issue; the More issue completes it.
object MenuItems {
    @Composable
    fun QuickSettings() {
    }

    @Composable
    fun WhatsNew() {
    }

    @Composable
    fun Upcoming() {
    }
}
