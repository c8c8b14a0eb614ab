package app.meme.ui

import app.nav.creator.AdHolders
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import java.util.Timer
import kotlin.concurrent.schedule

/**
 * A [BackHandler] that shows an interstitial ad, when one is ready and [enabled] is set,
 * when the user requests to go back from the preview screen.
 */
@Composable
fun PreviewBackHandler(
    enabled: Boolean,
    onClose: (Boolean) -> Unit
) {
    // Loads at most once per entry into composition.
    val interstitial = AdHolders.interstitial.current
    // Starts loading the ad early so it can be shown on back
    LaunchedEffect(Unit) {
        if (interstitial != null && !interstitial.isReady) {
            interstitial.load()
        }
    }
    // Back is always intercepted; enabled only decides whether an ad may appear.
    BackHandler {
        if (interstitial != null && interstitial.isReady && enabled) {
            interstitial.show()
            // Runs on the Timer's own thread one second after show(). onClose must tolerate that.
            Timer().schedule(1000L) {
                onClose(true)
            }
        } else {
            onClose(false)
        }
    }
}
