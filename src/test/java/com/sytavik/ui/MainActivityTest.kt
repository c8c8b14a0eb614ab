/*
 * Checks the main screen after launch: its title, tabs and buttons, the ad interstitial set up at
 * start, and the analytics events logged by interstitial callbacks and by navigation. Events are
 * read from ShadowFirebaseAnalytics, whose list is cleared before each check so that only the
 * events of the step under test count.
 */
package com.sytavik.ui

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.google.firebase.analytics.FirebaseAnalytics
import com.mopub.common.MoPub
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowFirebaseAnalytics::class], instrumentedPackages = ["com.google.firebase.analytics"])
class MainActivityTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    @Test
    fun startShowsTitleTabsAndNewMemeButton() {
        composeRule.onNodeWithText("Meme Creator").assertIsDisplayed()
        for (tab in listOf("Home", "Favorites", "Storage", "More")) {
            composeRule.onNodeWithContentDescription(tab).assertIsDisplayed()
        }
        composeRule.onNodeWithContentDescription("New meme").assertIsDisplayed()
        composeRule.onNodeWithContentDescription("Search templates").assertIsDisplayed()
    }

    @Test
    fun consentDialogIsShownAndInterstitialEventsAreLogged() {
        // The stand-in asks for consent until a dialog was shown: start loaded and showed it.
        assertFalse(MoPub.getPersonalInformationManager()!!.shouldShowConsentDialog())
        val activity = composeRule.activity
        // The activity itself must be the listener, with the editor's ad unit id from resources.
        val interstitial = activity.mInterstitial!!
        assertSame(activity, interstitial.interstitialAdListener)
        assertEquals(activity.getString(com.sytavik.R.string.editor_interstitial_id), interstitial.adUnitId)
        ShadowFirebaseAnalytics.events.clear()
        // Runs on the UI thread. Each callback must log a general event and then an
        // editor-specific one, in this order.
        composeRule.runOnUiThread {
            interstitial.load()
            interstitial.show()
        }
        assertEquals(
            listOf("interstitial_loaded", "interstitial_loaded_editor", "interstitial_shown", "interstitial_shown_editor"),
            ShadowFirebaseAnalytics.events.map { it.first }
        )
    }

    @Test
    fun eachDestinationLogsAScreenView() {
        // Idle first, so that the start destination's screen view is logged before the list is
        // cleared.
        composeRule.waitForIdle()
        ShadowFirebaseAnalytics.events.clear()
        composeRule.onNodeWithContentDescription("Favorites").performClick()
        composeRule.waitForIdle()
        val screenViews = ShadowFirebaseAnalytics.events.filter { it.first == FirebaseAnalytics.Event.SCREEN_VIEW }
        assertEquals(1, screenViews.size)
        // A single tab change gives exactly one screen view, named main-favorites.
        assertEquals("main-favorites", screenViews[0].second!!.getString(FirebaseAnalytics.Param.SCREEN_NAME))
    }
}
