/*
 * Keeps template images in an app-private folder and lists them as UI state. loadImage downloads a
 * URL with Glide and copies the file in, and saveStream writes a stream. Both name each file with
 * a random UUID and a gif or png extension. Saving does not re-read the folder, so
 * refreshTemplates must be called for that; deleteTemplate calls it itself.
 */
package com.sytavik.viewmodel

import android.content.Context
import android.content.Context.MODE_PRIVATE
import android.util.Log
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.sytavik.model.storage.StorageTemplate
import state.UiState
import common.ImageFileFilter
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.Comparator
import java.util.UUID

class StorageViewModel : ViewModel() {

    /**
     * Built from storedTemplates by refreshTemplates, and stays Loading until that first runs.
     */
    private var templatesState: UiState<List<StorageTemplate>?> by mutableStateOf(UiState.Loading())
    private var storedTemplates: List<StorageTemplate>? by mutableStateOf(null)
    fun getTemplates() = templatesState

    private val folderName = "Storage"

    fun loadImage(context: Context, url: String, onSuccess: () -> Unit, onFailed: () -> Unit) {

        // getDir creates the folder if it does not exist yet.
        val dir = context.getDir(folderName, MODE_PRIVATE)

        Glide.with(context)
            .downloadOnly()
            .load(url)
            .listener(object : RequestListener<File> {

                override fun onResourceReady(
                    resource: File?, model: Any,
                    target: Target<File>, dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {

                    try {

                        // The extension follows the URL alone: a URL ending in .gif is saved as
                        // .gif, and anything else is saved as .png, including a URL with a query
                        // string after .gif.
                        val isGif = url.endsWith(".gif")
                        val path = File(dir, "${UUID.randomUUID()}.${if(isGif) "gif" else "png"}")
                        resource?.copyTo(path)
                        onSuccess.invoke()

                    } catch (e: Exception) {
                        Log.d("Storage", e.toString())
                        onFailed.invoke()
                    }
                    // Returning true tells Glide the event is handled, so it does not pass the
                    // resource on to the target.
                    return true
                }

                override fun onLoadFailed(
                    e: GlideException?, model: Any?,
                    target: Target<File>, isFirstResource: Boolean
                ): Boolean {
                    onFailed.invoke()
                    return true
                }

            }).submit()
    }

    fun saveStream(context: Context, inputStream: InputStream, isGif: Boolean): Boolean {

        val dir = context.getDir(folderName, MODE_PRIVATE)

        try {

            val path = File(dir, "${UUID.randomUUID()}.${if(isGif) "gif" else "png"}")
            // use closes the output even if the copy throws; the input stream stays open for the
            // caller.
            FileOutputStream(path).use { output ->
                inputStream.copyTo(output, DEFAULT_BUFFER_SIZE)
            }

            return true

        } catch (e: Exception) {

            Log.d("Storage", e.toString())
            return false
        }
    }

    fun deleteTemplate(context: Context, template: StorageTemplate) {
        try {
            File(template.filePath).delete()
        } catch (e: Exception) {
        }

        refreshTemplates(context)
    }

    /**
     * Sorts newest first, because file2 is compared with file1, so a later lastModified comes
     * ahead.
     */
    class LastModifiedComparator : Comparator<File> {
        override fun compare(file1: File, file2: File): Int {
            return compareValues(file2.lastModified(), file1.lastModified())
        }
    }

    fun refreshTemplates(context: Context) {

        val dir = context.getDir(folderName, MODE_PRIVATE)

        val files = dir?.listFiles(ImageFileFilter)

        if (files != null && files.size > 1) {
            files.sortWith(LastModifiedComparator())
        }

        storedTemplates = files?.map { StorageTemplate(filePath = it.path) }
        // An empty folder gives Error with an empty list, while a null listing, which listFiles
        // returns when the folder cannot be read, gives Success(null).
        templatesState = if (storedTemplates?.isEmpty() == true)
            UiState.Error(storedTemplates)
        else
            UiState.Success(storedTemplates)
    }
}
