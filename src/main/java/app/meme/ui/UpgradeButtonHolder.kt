package app.meme.ui

import androidx.compose.runtime.internal.composableLambdaInstance

object UpgradeButtonHolder {
    /**
     * Keeping this in an object reuses the same instance across recompositions.
     */
    val upgradeButtonContent = UpgradeButtonContent
}
