package com.sytavik.ui

/**
 * Stored by ordinal: keep the order. System follows the device's dark mode.
 */
enum class Theme { Light, Dark, System }
