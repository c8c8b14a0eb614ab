package app.sticker

import android.content.Context
import da.v0_2
import h0.e2_2
import h0.q1_2
import i1.d0_2
import i1.t_2
import k1.i0_2
import k1.v1_2
import k1.x0_2
import t.f0_2
import w.o0_2
import w.z0_2
import x0.v_2

class StickerItemsContent(
    val items: List<List<Int>>,
    val enabled: Boolean,
    val state: x0.r_2,
    val flags: Int,
    val source: StickerCategory,
    val context: Context,
    val onClick: mg.p_2<v_2, Boolean, bg.k_2>
) : ng.l_2(4), mg.r_2<x.n_2, Int, h0.g_2, Int, bg.k_2> {
    override fun i0(
        itemScope: x.n_2,
        index: Int,
        composer: h0.g_2,
        changedFlags: Int
    ): bg.k_2 {
        // Adds 4 when composer.L(itemScope) is true and 2 otherwise, unless the caller already set
        // bits 14.
        var changed = changedFlags or if (changedFlags and 14 == 0) if (composer.L(itemScope)) 4 else 2 else 0
        // Likewise adds 32 or 16 for index when bits 112 are unset.
        if (changed and 112 == 0) changed = changed or if (composer.l(index)) 32 else 16
        // The row is built unless the masked bits equal 146 and composer.A() holds.
        if ((changed and 731) != 146 || !composer.A()) {
            val rowItems = items[index]
            // Row layout holding one square, clickable image per sticker
            composer.h(-1989997165)
            val rowModifier = s0.f_2.a_2.x
            val measurePolicy: t_2 = z0_2.a(w.d_2.b, s0.a_2.a_3.i, composer, 0)
            composer.h(1376089394)
            val density: b2.b_2 = composer.c(i0_2.e_4)
            val layoutDirection: b2.k_2 = composer.c(i0_2.i_3)
            val viewConfiguration: v1_2 = composer.c(i0_2.m_3)
            val nodeFactory: mg.a_2<j1.a_2> = j1.a_2.a_3.b_4
            val materialized: mg.q_2<q1_2<j1.a_2>, h0.g_2, Int, bg.k_2> = i1.p_2.a(rowModifier)
            // v0_2.v() is called when composer.K() is not an h0.d_2.
            if (composer.K() !is h0.d_2<*>) {
                v0_2.v()
            }
            composer.z()
            // composer.p() chooses between creating the node with nodeFactory and calling
            // composer.s().
            if (composer.p()) {
                composer.J(nodeFactory)
            } else {
                composer.s()
            }
            composer.H()
            e2_2.a(composer, measurePolicy, j1.a_2.a_3.e_4)
            e2_2.a(composer, density, j1.a_2.a_3.d_4)
            e2_2.a(composer, layoutDirection, j1.a_2.a_3.f)
            val updater = x.g_2.a(composer, viewConfiguration, j1.a_2.a_3.g, composer)
            materialized.C(updater, composer, 0)
            composer.h(2058660585)
            composer.h(-326682362)
            for (resId in rowItems) {
                val painter = d0_2.y(resId, composer, 0)
                val description = d0_2.A(com.sytavik.R.string.sticker, composer)
                // The fourth argument is 1.0 when enabled and 0.5 otherwise, the same for every
                // cell in the row.
                val faded = q0.b_2.t(
                    s0.f_2.a_2.x, 0.0f, 0.0f, if (enabled) 1.0f else 0.5f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, 0L, null, false, 16379
                )
                // The weight is the constant 1.0, so this never throws.
                if (!(1.0f > 0.0)) {
                    throw IllegalArgumentException("invalid weight 1.0; must be greater than zero")
                }
                val cellModifier = v0_2.p(faded.J(o0_2(1.0f, true, x0_2.y)), 1.0f, false, 2)
                // enabled is passed as fromShapes, so clicks in a disabled row load nothing. The
                // flags term keeps bits 10–12 of flags, moved to bits 19–21, then ORs in 8.
                f0_2.a(
                    painter, description,
                    g8.d_2.r(
                        t.n_2.d(cellModifier, enabled, null, null, LoadStickerImageAction(enabled, source, context, resId, onClick), 6),
                        8, 4
                    ),
                    null, null, 0.0f, state, composer, (0x380000 and (flags shl 9)) or 8, 56
                )
            }
            r.p_2.a(composer)
        } else { composer.f() }
        return bg.k_2.a
    }
}
