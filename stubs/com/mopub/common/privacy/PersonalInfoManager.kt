// Stand-in for the MoPub ad SDK's consent handling (see com.mopub.common.MoPub): a consent dialog is
// needed until one was shown; loading one always succeeds.
package com.mopub.common.privacy

import com.mopub.mobileads.MoPubErrorCode

interface ConsentDialogListener {
    fun onConsentDialogLoaded()
    fun onConsentDialogLoadFailed(error: MoPubErrorCode)
}

class PersonalInfoManager {
    private var dialogShown = false

    fun shouldShowConsentDialog() = !dialogShown

    fun loadConsentDialog(listener: ConsentDialogListener) = listener.onConsentDialogLoaded()

    fun showConsentDialog(): Boolean {
        dialogShown = true
        return true
    }
}
