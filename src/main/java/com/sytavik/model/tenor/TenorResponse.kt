package com.sytavik.model.tenor

/**
 * Tenor's JSON answer: results[] each with an id, a title and its media formats.
 */
data class TenorResponse(val results: List<Result>) {
    data class Result(val id: String, val title: String, val media: Media)
    // The GIF's address and the webm formats.
    data class Media(val gif: String, val webm: Webm?, val tinywebm: Tinywebm?)
}
