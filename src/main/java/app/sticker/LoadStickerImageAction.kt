package app.sticker

import android.content.Context
import android.graphics.BitmapFactory
import androidx.core.graphics.drawable.toBitmap
import x0.v_2

class LoadStickerImageAction(
    val fromShapes: Boolean,
    val source: StickerCategory,
    val context: Context,
    val resId: Int,
    val onLoaded: mg.p_2<v_2, Boolean, bg.k_2>
) : ng.l_2(0), mg.a_2<bg.k_2> {
    override fun q(): bg.k_2 {
        // Does nothing when fromShapes is false.
        if (fromShapes) when (source) {
            StickerCategory.Shapes -> {
                // Shapes report true, and a null drawable skips onLoaded; every other category
                // decodes a bitmap resource and reports false.
                i.a_2.b(context, resId)
                    ?.let { q0.b_2.g(it.toBitmap(it.intrinsicWidth, it.intrinsicHeight)) }
                    ?.let { onLoaded(it, true) }
            }
            else -> {
                val bitmap = BitmapFactory.decodeResource(context.getResources(), resId)
                q0.b_2.g(bitmap).let {
                    onLoaded(it, false) }
            }
        }
        return bg.k_2.a
    }
}
