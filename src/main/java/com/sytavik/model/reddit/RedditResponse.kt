package com.sytavik.model.reddit

/**
 * Reddit's JSON listing: data.children[].data is one post.
 */
data class RedditResponse(val data: Data) {
    data class Data(val children: List<Child>)
    data class Child(val data: Template)
    data class Template(val id: String, val title: String, val url: String)
}
