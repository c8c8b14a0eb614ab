package app.meme.ui2

import com.sytavik.R
import d0.t7_2
import d0.w7_2
import d0.x2_2
import f0.e0_2
import i1.d0_2
import l0.q_2

/**
 * Shared content lambdas for the top bar. As object members they are built once, so every caller
 * gets the same instances.
 */
object TemplateBarActions {
  // Hint text drawn over the empty search field.
  val searchBarContent = q_2.x(-985531813, false, { composer: h0.g_2, changed: Int ->
    if (changed and 0x0B == 0x02 && composer.A()) {
      composer.f()
    } else {
      t7_2.c(
        d0_2.A(R.string.search_placeholder, composer),
        null,
        0L,
        0L,
        null,
        null,
        null,
        0L,
        null,
        null,
        0L,
        0,
        false,
        0,
        null,
        composer.c(w7_2.a_5).g,
        composer, 0, 64, 32766
      )
    }
  }) as (h0.g_2, Int) -> Unit

  // Back arrow icon of the navigation button.
  val backButtonContent = q_2.x(-985532803, false, { composer: h0.g_2, changed: Int ->
    if (changed and 0x0B == 0x02 && composer.A()) {
      composer.f()
    } else {
      x2_2.b(
        e0_2.a(e0.a_2.a_3.a),
        d0_2.A(R.string.back, composer),
        null,
        0L,
        composer, 0, 12
      )
    }
  }) as (h0.g_2, Int) -> Unit
}
