package app.sticker

import bg.k_2
import h0.g_2
import mg.p_2

class StickerContentWrapper(
    val content: p_2<g_2, Int, k_2>,
    val flags: Int
) : ng.l_2(2), p_2<g_2, Int, k_2> {
    override fun invoke(composer: g_2, changed: Int): k_2 {
        // Content runs unless bits 11 of changed equal 2 and composer.A() holds.
        if ((changed and 11) xor 2 != 0 || !composer.A()) {
            content.invoke(composer, (flags shr 6 and 14))
        } else { composer.f() }
        return k_2.a
    }
}
