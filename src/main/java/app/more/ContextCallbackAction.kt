/*
 * A no-argument callback that opens the store page through the held context.
 */
package app.more

import android.content.Context
import app.util.openStorePage

class ContextCallbackAction(
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        context.openStorePage()
    }
}
