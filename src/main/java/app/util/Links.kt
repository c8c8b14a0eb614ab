package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri

fun Context.openLink(url: String) {
    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}

fun storePage(packageName: String) = "https://play.google.com/store/apps/details?id=$packageName"

/**
 * Opens the app's store page, where it can be rated.
 */
fun Context.openStorePage() {
    openLink(storePage(packageName))
}
