/*
 * A stored template, known only by its picture file's path.
 */
package com.sytavik.model.storage

data class StorageTemplate(val filePath: String)
