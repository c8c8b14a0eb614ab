/*
 * Default banner supplier; it always returns null, meaning no banner view.
 */
package app.nav.creator

import com.mopub.mobileads.MoPubView

object BannerSupplier : () -> MoPubView? {

    override fun invoke(): MoPubView? {
        return null
    }
}
