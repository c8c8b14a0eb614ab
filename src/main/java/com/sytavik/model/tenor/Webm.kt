/*
 * Carries the same four immutable fields as Tinywebm under its own type.
 */
package com.sytavik.model.tenor

data class Webm(
    val dims: List<Int>,
    val preview: String,
    val size: Int,
    val url: String
)
