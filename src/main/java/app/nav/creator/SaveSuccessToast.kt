/*
 * Callable that shows the saved-to-storage toast using the held context.
 */
package app.nav.creator

import android.content.Context
import com.sytavik.R
import util.showToast

class SaveSuccessToast(private val context: Context) : () -> Unit {

    override fun invoke() {
        context.showToast(R.string.saved_to_storage)
    }
}
