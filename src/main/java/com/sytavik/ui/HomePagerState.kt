package com.sytavik.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.setValue

// Plain form for the Foundation issue; the Templates issue completes it.
class HomePagerState {
    var page by mutableIntStateOf(0)
}
