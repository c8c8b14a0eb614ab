/*
 * A callback that opens, through the context, the link stored in the discord_invite_link string
 * resource.
 */
package app.more

import android.content.Context
import app.util.openLink
import com.sytavik.R

class OpenDiscordInviteAction(
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        context.openLink(context.getString(R.string.discord_invite_link))
    }
}
