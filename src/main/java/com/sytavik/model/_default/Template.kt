package com.sytavik.model._default

/**
 * A bundled template, or a Tenor GIF. index orders the favourites; isFav is null when unknown.
 */
data class Template(
    val id: String,
    val name: String,
    val url: String,
    var index: Int? = null,
    var isFav: Boolean? = null
)
