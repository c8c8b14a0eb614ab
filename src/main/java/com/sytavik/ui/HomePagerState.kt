package com.sytavik.ui

import androidx.compose.foundation.pager.PagerState

/**
 * The state of a pager of the three template pages (Default, Reddit, GIFs). MainScreen keeps the
 * Home one, so its page survives navigation.
 */
class HomePagerState : PagerState() {
    override val pageCount get() = 3
}
