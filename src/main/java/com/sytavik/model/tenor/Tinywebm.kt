/*
 * Holds a Tenor media entry's dimensions, preview string, size and URL as immutable values.
 */
package com.sytavik.model.tenor

data class Tinywebm(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
