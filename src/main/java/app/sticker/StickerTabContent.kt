package app.sticker

import bg.k_2
import d0.t7_2
import d0.w7_2
import h0.g_2

class StickerTabContent(
    val content: mg.p_2<g_2, Int, k_2>,
    val flags: Int
) : ng.l_2(3), mg.q_2<w.p_2, g_2, Int, k_2> {
    override fun C(scope: w.p_2, composer: g_2, changed: Int): k_2 {
        // Same check with mask 81 and value 16; on a match composer.f() runs instead of the tab
        // content.
        if ((changed and 81) xor 16 != 0 || !composer.A()) {
            t7_2.a(
                composer.c(w7_2.a_5).k,
                l0.q_2.w(composer, -819888692, true, StickerContentWrapper(content, flags)) as mg.p_2<g_2, Int, k_2>, composer, 48,
            )
        } else { composer.f() }
        return k_2.a
    }
}
