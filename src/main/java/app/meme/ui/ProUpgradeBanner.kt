/*
 * Renders one of two things depending on isPro: a centered row of the tired_of_ads text and a Get
 * PRO button wired to onGetPro, or the Android view held in AdHolders.banner, embedded through
 * AndroidView.
 */
package app.meme.ui

import app.nav.creator.AdHolders
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.Button
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.viewinterop.AndroidView
import com.sytavik.R

/**
 * A specialized banner component that switches between an ad banner and a "Go PRO" offer.
 */
@Composable
fun ProUpgradeBanner(
    modifier: Modifier,
    isPro: Boolean,
    onGetPro: () -> Unit
) {
    if (isPro) {
        Box(
            modifier = modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = stringResource(R.string.tired_of_ads),
                    style = MaterialTheme.typography.body2
                )
                Button(onClick = onGetPro) {
                    Text(text = "Get PRO")
                }
            }
        }
    } else {
        val banner = AdHolders.banner.current
        // When no banner view is held, nothing is drawn and the slot takes no space.
        if (banner != null) {
            // The factory runs only when this AndroidView first enters composition, so a different
            // banner held later is not picked up while it stays composed.
            AndroidView(
                factory = { banner },
                modifier = modifier
            )
        }
    }
}
