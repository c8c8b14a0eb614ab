package com.sytavik.model

import com.sytavik.model._default.Template
import com.sytavik.model.reddit.RedditResponse
import com.sytavik.model.storage.StorageTemplate
import java.io.File

/**
 * A template from any source, with what every screen needs of it: an id unique within its source,
 * a title and the address of its picture (a URL, or a file path for a stored one).
 */
sealed class MemeTemplate {
    abstract val id: String
    abstract val name: String
    abstract val url: String

    data class Default(val template: Template) : MemeTemplate() {
        override val id get() = template.id
        override val name get() = template.name
        override val url get() = template.url
    }

    data class Reddit(val template: RedditResponse.Template) : MemeTemplate() {
        override val id get() = template.id
        override val name get() = template.title
        override val url get() = template.url
    }

    // A stored template's id is its file name, so it stays one segment of a route.
    data class Storage(val template: StorageTemplate) : MemeTemplate() {
        override val id: String get() = File(template.filePath).name
        override val name get() = id
        override val url get() = template.filePath
    }

    data class TenorGif(val template: Template) : MemeTemplate() {
        override val id get() = template.id
        override val name get() = template.name
        override val url get() = template.url
    }
}
