/*
 * Default interstitial supplier; it always returns null, meaning no interstitial ad.
 */
package app.nav.creator

import com.mopub.mobileads.MoPubInterstitial

object InterstitialSupplier : () -> MoPubInterstitial? {

    override fun invoke(): MoPubInterstitial? {
        return null
    }
}
