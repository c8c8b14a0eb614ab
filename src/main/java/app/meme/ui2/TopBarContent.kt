package app.meme.ui2

import d0.w2_2

// A back navigation button shown at the leading edge of the top bar.
class TopBarContent(
  val onBack: () -> Unit,
  val screenChanged: Int,
) : Function2<h0.g_2, Int, Unit> {
  override fun invoke(it: h0.g_2, changed: Int) {
    if (changed and 0x0B == 0x02 && it.A()) {
      it.f()
    } else {
      // Shifting right by 15 and masking with 0xe moves bits 16–18 of the screen flags to bits
      // 1–3. For example, 0x20000 becomes 0x4.
      w2_2.a(onBack, null, false, null, TemplateBarActions.backButtonContent, it, screenChanged shr 15 and 0xe, 14)
    }
  }
}
