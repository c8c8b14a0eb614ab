/*
 * Exposes UpgradeButtonContent as a single shared reference, without composable-lambda wrapping.
 */
package app.meme.ui

object UpgradeButtonHolder {
    val upgradeButtonContent = UpgradeButtonContent
}
