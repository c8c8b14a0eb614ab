package app.sticker

import bg.k_2
import h0.g_2
import mg.a_2
import mg.p_2

class StickerActionPanel(
    val enabled: Boolean,
    val onClick: a_2<k_2>,
    val content: p_2<g_2, Int, k_2>,
    val changedFlags: Int
) : ng.l_2(2), p_2<g_2, Int, k_2> {
    override fun invoke(
        composer: g_2,
        changed: Int
    ): k_2 {
        // The incoming changed argument is ignored; changedFlags is forwarded with its lowest bit
        // always set.
        TabItem(
            enabled = enabled,
            onClick = onClick,
            content = content,
            composer,
            changedFlags or 0b1
        )
        return k_2.a
    }
}
