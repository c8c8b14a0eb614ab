/*
 * Exposes the activity's interstitial, banner and image loader to every composable below through
 * composition locals, then composes MainContent inside them. The ad fields are read when this
 * function composes, so they must be set beforehand.
 */
package com.sytavik.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

import coil.ImageLoader
import coil.compose.LocalImageLoader

import app.nav.creator.AdHolders.banner as LocalBanner
import app.nav.creator.AdHolders.interstitial as LocalInterstitial

@Composable
fun RootContent(activity: MainActivity, imageLoader: ImageLoader) {
    CompositionLocalProvider(
        LocalInterstitial provides activity.mInterstitial,
        LocalBanner provides activity.bannerView,
        LocalImageLoader provides imageLoader
    ) {
        MainContent(activity)
    }
}
