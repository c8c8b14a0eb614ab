package app.meme.ui2

import b2.k_2
import d0.c1_2
import d0.d1_2
import d0.w0_2
import d0.w7_2
import da.v0_2
import h0.b1_2
import h0.e2_2
import h0.r0_2
import h0.v_2
import i1.t_2
import k1.i0_2
import k1.v1_2
import p1.u_2
import w.f1_2
import x0.n0_2

// The search field shown as the title of the top app bar. While the
// query is empty, the localized `search_placeholder` hint is drawn
// over the field.
class SearchContent(
  val queryState: r0_2<String>,
) : Function2<h0.g_2, Int, Unit> {
  override fun invoke(it: h0.g_2, changed: Int) {
    if (changed and 0x0B == 0x02 && it.A()) {
      it.f()
    } else {
      val y = queryState
      it.h(-1990474327)
      val modifier = s0.f_2.a_2.x
      val measurePolicy: t_2 = w.g_2.d(s0.a_2.a_3.d, false, it, 0)
      it.h(1376089394)
      val density: b2.b_2 = it.c(i0_2.e_4)
      val layoutDirection: k_2 = it.c(i0_2.i_3)
      val viewConfiguration: v1_2 = it.c(i0_2.m_3)
      val factory = j1.a_2.a_3.b_4
      val materialized = i1.p_2.a(modifier)
      if (it.K() !is h0.d_2) {
        v0_2.v()
      }
      it.z()
      if (it.p()) {
        it.J(factory)
      } else {
        it.s()
      }
      it.H()
      e2_2.a(it, measurePolicy, j1.a_2.a_3.e_4)
      e2_2.a(it, density, j1.a_2.a_3.d_4)
      e2_2.a(it, layoutDirection, j1.a_2.a_3.f)
      val updater = x.h_2.a(it, viewConfiguration, j1.a_2.a_3.g, it, "composer", it)
      materialized(updater, it, 0)
      it.h(2058660585)
      it.h(-1253629305)
      val fieldModifier = f1_2.g(modifier, 0.0f, 1)
      val query = readQuery(y)
      val baseStyle: u_2 = it.c(w7_2.a_5).g
      val colorsLocal = w0_2.a_5
      val textStyle = u_2.a(
        baseStyle, it.c(colorsLocal).g(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null,
        null, null, 0L, null, 262142
      )
      // The cursor and the text take the same colour from the colours local, so they always match.
      val cursorBrush = n0_2(it.c(colorsLocal).g(), null)
      it.h(-3686930)
      // The handler is rebuilt only when the query state object changes, so the text field keeps
      // the same callback instance between passes.
      val stateChanged = it.L(y)
      var onQueryChange = it.i()
      if (stateChanged || onQueryChange == h0.g_2.a_2.b) {
        onQueryChange = QueryChangeHandler(y)
        it.y(onQueryChange)
      }
      it.F()
      b0.e_2.a(
        query,
        onQueryChange as (String) -> Unit,
        fieldModifier,
        false,
        false,
        textStyle,
        null,
        null,
        true,
        0,
        null,
        null,
        null,
        cursorBrush,
        null,
        it, 100663680, 0, 24280
      )
      // The hint shows only for a zero-length query. A query of only spaces hides the hint, yet
      // the screen shows no tabs for it either.
      if (y.value.length == 0) {
        val alphaLocal = c1_2.a_5
        it.h(575700177)
        it.h(-1499253717)
        // Example: with m() true, a content luminance of 0.3 gives alpha 0.6 and 0.7 gives 0.74.
        // With m() false the two results swap.
        val contentColor = it.c(d1_2.a_5).a_5
        // Medium content alpha, chosen by theme brightness and content colour luminance.
        val alpha = if (if (it.c(colorsLocal).m()) !(l0.q_2.M(contentColor) > 0.5) else !(l0.q_2.M(contentColor) < 0.5)) 0.6f else 0.74f
        it.F()
        it.F()
        v_2.a(arrayOf<b1_2<*>>(alphaLocal.b(alpha)), TemplateBarActions.searchBarContent, it, 8)
      }
      r.p_2.a(it)
    }
  }
}
