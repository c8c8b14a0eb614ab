/*
 * Pairs each sticker category's label string with its ID list from StickerResources; EyeLasers
 * draws on lensStickerIds.
 */
package app.sticker

import com.sytavik.R

enum class StickerCategory(val labelRes: Int, val stickerIds: List<Int>) {
    Memes(R.string.memes, StickerResources.memeStickerIds),
    AmongUs(R.string.among_us, StickerResources.amongUsStickerIds),
    EyeLasers(R.string.eye_lasers, StickerResources.lensStickerIds),
    Shapes(R.string.shapes, StickerResources.shapeStickerIds);
}
