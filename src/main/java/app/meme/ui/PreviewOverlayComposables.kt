package app.meme.ui

import androidx.compose.runtime.internal.composableLambdaInstance

object PreviewOverlayComposables {
    /**
     * Each composable is wrapped once under a fixed, distinct key and reused from this object.
     */
    val placeholderContent = composableLambdaInstance(-985533375, false, PlaceholderContent)
    val closeButtonContent = composableLambdaInstance(-985532858, false, CloseButtonContent)
    val shareButtonContent = ShareButtonContent
    val saveButtonContent = SaveButtonContent
}
