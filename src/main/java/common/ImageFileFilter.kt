/*
 * A FileFilter that accepts regular files whose extension, in any letter case, is one of five
 * picture types.
 */
package common

import java.io.File
import java.io.FileFilter

/**
 * Takes picture files only.
 */
object ImageFileFilter : FileFilter {
    private val extensions = setOf("png", "jpg", "jpeg", "gif", "webp")

    override fun accept(file: File) = file.isFile && file.extension.lowercase() in extensions
}
