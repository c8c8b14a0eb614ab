/*
 * Hosts the Compose UI and owns the MoPub ads. onCreate starts the SDK, asks for consent when the
 * manager requires it, and builds an interstitial and an auto-refreshing banner. It then hands
 * these, with a Coil image loader, to RootContent. The ads live in public fields that RootContent
 * reads, so they must be assigned before setContent runs. Every lifecycle callback is forwarded to
 * MoPub, and interstitial events go to Firebase Analytics, with extra events keyed on the ad unit
 * id.
 */
package com.sytavik.ui

import android.os.Build
import android.os.Bundle

import androidx.activity.compose.setContent

import coil.ImageLoader
import coil.decode.GifDecoder
import coil.decode.ImageDecoderDecoder

import com.google.firebase.analytics.FirebaseAnalytics
import com.sytavik.R
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import com.mopub.common.SdkInitializationListener
import com.mopub.common.logging.MoPubLog
import com.mopub.mobileads.MoPubErrorCode
import com.mopub.mobileads.MoPubInterstitial
import com.mopub.mobileads.MoPubView

import common.BaseActivity

import theme.DefaultTheme

class MainActivity : BaseActivity(), MoPubInterstitial.InterstitialAdListener {

    /**
     * Null until onCreate assigns it; RootContent provides whatever value it holds when composing.
     */
    var mInterstitial: MoPubInterstitial? = null

    var bannerView: MoPubView? = null

    override fun onBackPressed() {
        // Lets the dispatcher handle the press first, then tells MoPub about it.
        onBackPressedDispatcher.onBackPressed()
        MoPub.onBackPressed(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MoPub.onCreate(this)
        // The SDK is configured with the banner ad unit id, the same one the banner below loads.
        val config = SdkConfiguration.Builder(getString(R.string.preview_banner_id))
            .withLogLevel(MoPubLog.LogLevel.DEBUG)
            .withLegitimateInterestAllowed(true)
            .build()
        // Nothing waits for initialization here; the ads below are created and the banner starts
        // loading right after this call returns.
        MoPub.initializeSdk(this, config, SdkInitializationListener { })
        // A null manager, or one that needs no consent, skips the dialog; otherwise
        // ConsentListener shows it once loaded.
        MoPub.getPersonalInformationManager()?.let { manager ->
            if (manager.shouldShowConsentDialog()) {
                manager.loadConsentDialog(ConsentListener(manager))
            }
        }
        // Created and wired to this activity as its listener, but not loaded here.
        val interstitial = MoPubInterstitial(this, getString(R.string.editor_interstitial_id))
        mInterstitial = interstitial
        interstitial.interstitialAdListener = this

        val bannerView = MoPubView(this).apply {
            adUnitId = getString(R.string.preview_banner_id)
            setAdSize(MoPubView.MoPubAdSize.HEIGHT_50)
            autorefreshEnabled = true
            loadAd()
        }
        // Must be stored before setContent so RootContent provides this view rather than null.
        this.bannerView = bannerView

        // Animated images: the platform decoder where available, the GIF decoder otherwise
        val imageLoader = ImageLoader.Builder(this)
            .componentRegistry {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) add(ImageDecoderDecoder(this@MainActivity)) else add(GifDecoder())
            }
            .build()

        setContent {
            DefaultTheme {
                RootContent(this, imageLoader)
            }
        }
    }

    /**
     * The ads are destroyed before MoPub and the superclass receive onDestroy.
     */
    override fun onDestroy() {
        mInterstitial?.destroy()
        bannerView?.destroy()
        MoPub.onDestroy(this)
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        MoPub.onPause(this)
    }

    override fun onRestart() {
        super.onRestart()
        MoPub.onRestart(this)
    }

    override fun onResume() {
        super.onResume()
        MoPub.onResume(this)
    }

    override fun onStart() {
        super.onStart()
        MoPub.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        MoPub.onStop(this)
    }

    override fun onInterstitialClicked(interstitial: MoPubInterstitial?) {
        FirebaseAnalytics.getInstance(this).logEvent("interstitial_clicked", null)
    }

    override fun onInterstitialDismissed(interstitial: MoPubInterstitial?) {
        FirebaseAnalytics.getInstance(this).logEvent("interstitial_dismissed", null)
    }

    override fun onInterstitialFailed(interstitial: MoPubInterstitial?, errorCode: MoPubErrorCode?) {
        FirebaseAnalytics.getInstance(this).logEvent("interstitial_failed", null)
    }

    override fun onInterstitialLoaded(interstitial: MoPubInterstitial?) {
        FirebaseAnalytics.getInstance(this).logEvent("interstitial_loaded", null)
        // Adds a per-unit event: the editor id logs interstitial_loaded_editor and the preview id
        // logs interstitial_loaded_preview, while any other or null id adds nothing.
        when (interstitial?.adUnitId) {
            getString(R.string.editor_interstitial_id) -> FirebaseAnalytics.getInstance(this).logEvent("interstitial_loaded_editor", null)
            getString(R.string.preview_interstitial_id) -> FirebaseAnalytics.getInstance(this).logEvent("interstitial_loaded_preview", null)
        }
    }

    override fun onInterstitialShown(interstitial: MoPubInterstitial?) {
        FirebaseAnalytics.getInstance(this).logEvent("interstitial_shown", null)
        // Splits by unit the same way as on load, for the shown event.
        when (interstitial?.adUnitId) {
            getString(R.string.editor_interstitial_id) -> FirebaseAnalytics.getInstance(this).logEvent("interstitial_shown_editor", null)
            getString(R.string.preview_interstitial_id) -> FirebaseAnalytics.getInstance(this).logEvent("interstitial_shown_preview", null)
        }
    }

}
