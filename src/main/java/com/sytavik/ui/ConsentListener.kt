/*
 * Shows the MoPub consent dialog through the given manager as soon as it reports the dialog
 * loaded; a failed load takes no action.
 */
package com.sytavik.ui

import com.mopub.common.privacy.ConsentDialogListener
import com.mopub.common.privacy.PersonalInfoManager
import com.mopub.mobileads.MoPubErrorCode

class ConsentListener(
    private val manager: PersonalInfoManager
) : ConsentDialogListener {

    override fun onConsentDialogLoaded() {
        manager.showConsentDialog()
    }

    override fun onConsentDialogLoadFailed(error: MoPubErrorCode) {

    }

}
