/*
 * Runs the completion callback, then deletes the local file of a FileSource when deleteFile is
 * true; other sources are left alone.
 */
package app.meme.ui

import java.io.File
import kotlin.jvm.internal.Lambda

class DeleteFileAction(
    private val onComplete: () -> Unit,
    private val source: MemeSource,
    private val deleteFile: Boolean
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // If this callback throws, the file is not deleted.
        onComplete()
        // removes the local file afterwards when requested
        if (source is MemeSource.FileSource && deleteFile)
            try {
                File(source.path).delete()
            } catch (e: Exception) {
                print(e)
            }
    }
}
