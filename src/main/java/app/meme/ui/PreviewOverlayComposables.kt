package app.meme.ui

import androidx.compose.runtime.internal.composableLambdaInstance

object PreviewOverlayComposables {
    /**
     * Each composable is kept once and reused from this object; the two without a receiver are
     * wrapped under a fixed, distinct key (a RowScope content is already a composable lambda).
     */
    val placeholderContent = composableLambdaInstance(-985533375, false, PlaceholderContent)
    val closeButtonContent = composableLambdaInstance(-985532858, false, CloseButtonContent)
    val shareButtonContent = ShareButtonContent
    val saveButtonContent = SaveButtonContent
}
