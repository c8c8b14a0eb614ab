/*
 * Exercises the More tab: the theme buttons, the dark meme background switch, the link items and
 * the Pro upgrade screen. Settings are checked through getThemeFlow and getDarkMemeBGFlow, and
 * appearance through pixels of the drawn window, which needs native graphics. Links are checked by
 * reading, one at a time, the intents the app started, taken from the application's shadow.
 */
package com.sytavik.ui

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.nav.creator.getDarkMemeBGFlow
import app.nav.creator.getThemeFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MoreTest {
    @get:Rule
    val composeRule = createAndroidComposeRule<MainActivity>()

    private fun openMore() = composeRule.onNodeWithContentDescription("More").performClick()

    private fun waitFor(condition: () -> Boolean) = composeRule.waitUntil(10_000) { condition() }

    /**
     * Draws the whole window into a bitmap on the UI thread and samples its centre pixel.
     */
    private fun surfacePixel(): Int {
        val root = composeRule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        composeRule.runOnUiThread { root.draw(Canvas(bitmap)) }
        return bitmap.getPixel(root.width / 2, root.height / 2)
    }

    /**
     * Each call takes the next started intent off Robolectric's queue, so two calls in a row read
     * two different launches.
     */
    private fun nextView(): Intent = shadowOf(composeRule.activity.application).nextStartedActivity

    @Test
    fun themeChoiceIsStoredAndAppliedAndTheMemeBackgroundSwitchSurvivesARestart() {
        openMore()
        composeRule.onNodeWithText("Light").performClick()
        // Waits for the stored theme, then for idle, so the new colours are drawn before the pixel
        // is sampled.
        waitFor { runBlocking { getThemeFlow(composeRule.activity).first() } == Theme.Light }
        composeRule.waitForIdle()
        val light = surfacePixel()
        composeRule.onNodeWithText("Dark").performClick()
        waitFor { runBlocking { getThemeFlow(composeRule.activity).first() } == Theme.Dark }
        composeRule.onNodeWithText("Dark").assertIsSelected()
        composeRule.waitForIdle()
        // Only a change of colour is checked, not any given colour.
        assertNotEquals(light, surfacePixel())

        // The stored value may be left by another test: whichever it is, the switch flips it.
        val switchedOn = !runBlocking { getDarkMemeBGFlow(composeRule.activity).first() }
        composeRule.onNode(isToggleable()).performClick()
        waitFor { runBlocking { getDarkMemeBGFlow(composeRule.activity).first() } == switchedOn }
        // Recreating the activity drops its state, so the switch can show the new value only if it
        // was read back from storage.
        composeRule.activityRule.scenario.recreate()
        openMore()
        composeRule.onNode(isToggleable()).apply { if (switchedOn) assertIsOn() else assertIsOff() }
    }

    @Test
    fun infoItemsOpenTheirLinksAndShowTheirTexts() {
        openMore()
        composeRule.onNodeWithText("Discord").performClick()
        val discord = nextView()
        assertEquals(Intent.ACTION_VIEW, discord.action)
        assertEquals(composeRule.activity.getString(com.sytavik.R.string.discord_invite_link), discord.dataString)
        composeRule.onNodeWithText("Rate the app").performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.sytavik", nextView().dataString)
        // The descriptions lie below the visible part, so the list is scrolled to them first.
        composeRule.onNodeWithText("More sticker packs and fonts.").performScrollTo().assertIsDisplayed()
        composeRule.onNodeWithText("Animated GIF templates from Tenor, and a dark background for memes.").assertIsDisplayed()
    }

    @Test
    fun goProCardOpensTheUpgradeScreenWhichOpensTheStoreAndGoesBack() {
        openMore()
        // The More card and the upgrade screen each have a Get Pro node; the second click hits the
        // one on the upgrade screen.
        composeRule.onNodeWithText("Get Pro").performScrollTo().performClick()
        composeRule.onNodeWithText("Upgrade to Pro").assertIsDisplayed()
        composeRule.onNodeWithText("Get Pro").performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.sytavik.pro", nextView().dataString)
        composeRule.onNodeWithContentDescription("Back").performClick()
        // Back returns to More, whose title is Settings.
        composeRule.onNodeWithText("Settings").assertIsDisplayed()
    }
}
