/*
 * Callable that shows the failed-to-save-image toast using the held context.
 */
package app.nav.creator

import android.content.Context
import com.sytavik.R
import util.showToast

class SaveFailedToast(private val context: Context) : () -> Unit {

    override fun invoke() {
        context.showToast(R.string.failed_to_save_image)
    }
}
