package app.upgrade

import androidx.compose.runtime.Composable

// Plain form for the Foundation issue; the More issue completes it.
@Composable
fun UpgradeToProScreen(onBackClick: () -> Unit) {
}
