/*
 * Composition locals for ad objects, defaulting to suppliers that yield null.
 */
package app.nav.creator

import androidx.compose.runtime.staticCompositionLocalOf

@Suppress("ObjectPropertyName")
object AdHolders {

    val interstitial = staticCompositionLocalOf(InterstitialSupplier)
    val banner = staticCompositionLocalOf(BannerSupplier)
}
