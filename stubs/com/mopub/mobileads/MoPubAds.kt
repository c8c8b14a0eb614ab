// Stand-in for the MoPub ad SDK's ads (see com.mopub.common.MoPub): the interstitial is ready once
// loaded and tells its listener; the banner is a plain box with the word "Ad".
package com.mopub.mobileads

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView

enum class MoPubErrorCode { INTERNAL_ERROR }

class MoPubInterstitial(private val activity: Activity, val adUnitId: String) {
    interface InterstitialAdListener {
        fun onInterstitialLoaded(interstitial: MoPubInterstitial?)
        fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?)
        fun onInterstitialShown(interstitial: MoPubInterstitial?)
        fun onInterstitialClicked(interstitial: MoPubInterstitial?)
        fun onInterstitialDismissed(interstitial: MoPubInterstitial?)
    }

    var interstitialAdListener: InterstitialAdListener? = null
    var isReady = false
        private set

    /**
     * Becomes ready at once and tells the listener synchronously. The real SDK loads an ad over
     * the network and may call onInterstitialFailed instead.
     */
    fun load() {
        isReady = true
        interstitialAdListener?.onInterstitialLoaded(this)
    }

    fun show(): Boolean {
        if (isReady) interstitialAdListener?.onInterstitialShown(this)
        return isReady
    }

    fun destroy() {
        isReady = false
        interstitialAdListener = null
    }
}

class MoPubView(context: Context) : TextView(context) {
    enum class MoPubAdSize(val height: Int) { HEIGHT_50(50) }

    var adUnitId: String? = null
    var autorefreshEnabled = false

    init {
        text = "Ad"
        gravity = Gravity.CENTER
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
    }

    fun setAdSize(size: MoPubAdSize) {
        minHeight = (size.height * resources.displayMetrics.density).toInt()
    }

    fun loadAd() {}

    fun destroy() {}
}
