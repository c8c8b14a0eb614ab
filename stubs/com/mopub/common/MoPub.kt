// Stand-in for the MoPub ad SDK (com.mopub.common), which can't be had here: it keeps the calls the
// app makes working and shows no real ads. Only the members the app calls are here.
package com.mopub.common

import android.app.Activity
import android.content.Context
import com.mopub.common.logging.MoPubLog
import com.mopub.common.privacy.PersonalInfoManager

fun interface SdkInitializationListener {
    fun onInitializationFinished()
}

class SdkConfiguration private constructor(val adUnitId: String) {
    class Builder(private val adUnitId: String) {
        fun withLogLevel(level: MoPubLog.LogLevel) = this
        fun withLegitimateInterestAllowed(allowed: Boolean) = this
        fun build() = SdkConfiguration(adUnitId)
    }
}

object MoPub {
    private val personalInfoManager = PersonalInfoManager()

    fun initializeSdk(context: Context, configuration: SdkConfiguration, listener: SdkInitializationListener) =
        listener.onInitializationFinished()

    fun getPersonalInformationManager(): PersonalInfoManager? = personalInfoManager

    fun onCreate(activity: Activity) {}
    fun onStart(activity: Activity) {}
    fun onRestart(activity: Activity) {}
    fun onResume(activity: Activity) {}
    fun onPause(activity: Activity) {}
    fun onStop(activity: Activity) {}
    fun onDestroy(activity: Activity) {}
    fun onBackPressed(activity: Activity) {}
}
