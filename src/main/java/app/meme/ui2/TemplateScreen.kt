package app.meme.ui2

import app.meme.data.Resource
import app.meme.pager.TemplateTabs
import app.meme.pager.rememberTemplatePagerState
import com.sytavik.model.MemeTemplate
import com.sytavik.model._default.Template
import com.sytavik.model.reddit.RedditResponse
import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel
import d0.k4_2
import d0.m_2
import d0.w0_2
import da.v0_2
import h0.e2_2
import h0.r0_2
import h0.w1_2
import k1.i0_2
import k1.v1_2
import l0.q_2
import w.f1_2
import w.u0_2

// Template search screen: a top bar with the search field and a back
// button and, once the query is not blank, tabs with the matching
// default, Reddit and Tenor GIF templates.
fun ShowTemplateScreen(
  defaultTemplatesViewModel: DefaultTemplatesViewModel,
  redditTemplatesViewModel: RedditTemplatesViewModel,
  tenorGifTemplatesViewModel: TenorGifTemplatesViewModel,
  onTemplateSelected: (MemeTemplate, List<MemeTemplate>) -> Unit,
  onSaveToStorage: (MemeTemplate) -> Unit,
  onNavigateUp: () -> Unit,
  composer: h0.g_2,
  changed: Int,
) {
  val restartComposer = composer.w(20247857)
  val pagerState = rememberTemplatePagerState(restartComposer)

  // Query state, saved across configuration changes.
  val queryState = p0.d_2.a(arrayOf<Any>(), null, null, { w1_2.d("", null, 2) }, restartComposer, 6) as r0_2<String>

  val content: (u0_2, h0.g_2, Int) -> Unit = { padding, contentComposer, contentChanged ->
    var dirty = contentChanged
    if (contentChanged and 0xe == 0) {
      // If bits 0xe of contentChanged are all zero, they are set here. The value is 4 when
      // L(padding) is true and 2 otherwise. For example, 0 with an unchanged padding becomes 2.
      dirty = contentChanged or (if (contentComposer.L(padding)) 4 else 2)
    }
    if (dirty and 0x5b == 0x12 && contentComposer.A()) {
      contentComposer.f()
    } else {
      // Each source is searched again only when the query changes.
      val defaultQuery = readQuery(queryState)
      contentComposer.h(-3686930)
      val defaultQueryChanged = contentComposer.L(defaultQuery)
      var defaultTemplatesFlow = contentComposer.i()
      if (defaultQueryChanged || defaultTemplatesFlow == h0.g_2.a_2.b) {
        // The untrimmed text is the key, but the search gets the trimmed text. So typing a
        // trailing space starts a new search with the same terms.
        defaultTemplatesFlow = defaultTemplatesViewModel.searchTemplates(readQuery(queryState).trim())
        contentComposer.y(defaultTemplatesFlow)
      }
      contentComposer.F()
      // Stays an empty list until the default flow emits.
      val defaultTemplates = w1_2.a(
        defaultTemplatesFlow as ah.d_2<List<Template>>, emptyList<Template>(), null, contentComposer, 72, 2
      )

      val redditQuery = readQuery(queryState)
      contentComposer.h(-3686930)
      val redditQueryChanged = contentComposer.L(redditQuery)
      var redditTemplates = contentComposer.i()
      if (redditQueryChanged || redditTemplates == h0.g_2.a_2.b) {
        // The Reddit result is kept as returned rather than collected. It is cast to a nullable
        // template list when the tabs are built.
        redditTemplates = redditTemplatesViewModel.searchTemplates(readQuery(queryState).trim())
        contentComposer.y(redditTemplates)
      }
      contentComposer.F()

      val tenorQuery = readQuery(queryState)
      contentComposer.h(-3686930)
      val tenorQueryChanged = contentComposer.L(tenorQuery)
      var tenorTemplatesFlow = contentComposer.i()
      if (tenorQueryChanged || tenorTemplatesFlow == h0.g_2.a_2.b) {
        tenorTemplatesFlow = tenorGifTemplatesViewModel.searchTemplates(readQuery(queryState).trim())
        contentComposer.y(tenorTemplatesFlow)
      }
      contentComposer.F()
      // Stays Resource.Loading until the Tenor flow emits.
      val tenorTemplates = w1_2.a(
        tenorTemplatesFlow as ah.d_2<Any?>, Resource.Loading<Any>(), null, contentComposer, 8, 2
      )

      // Box filling the scaffold content area.
      val boxModifier = g8.d_2.p(f1_2.f(s0.f_2.a_2.x, 0.0f, 1), padding)
      contentComposer.h(-1990474327)
      val measurePolicy = w.g_2.d(s0.a_2.a_3.b, false, contentComposer, 0)
      contentComposer.h(1376089394)
      val density: b2.b_2 = contentComposer.c(i0_2.e_4)
      val layoutDirection: b2.k_2 = contentComposer.c(i0_2.i_3)
      val viewConfiguration: v1_2 = contentComposer.c(i0_2.m_3)
      val factory = j1.a_2.a_3.b_4
      val materialized = i1.p_2.a(boxModifier)
      if (contentComposer.K() !is h0.d_2) {
        v0_2.v()
      }
      contentComposer.z()
      if (contentComposer.p()) {
        contentComposer.J(factory)
      } else {
        contentComposer.s()
      }
      contentComposer.H()
      e2_2.a(contentComposer, measurePolicy, j1.a_2.a_3.e_4)
      e2_2.a(contentComposer, density, j1.a_2.a_3.d_4)
      e2_2.a(contentComposer, layoutDirection, j1.a_2.a_3.f)
      val updater = x.h_2.a(contentComposer, viewConfiguration, j1.a_2.a_3.g, contentComposer, "composer", contentComposer)
      materialized(updater, contentComposer, 0)
      contentComposer.h(2058660585)
      contentComposer.h(-1253629305)
      // The three searches above run for blank queries too. Only the tabs are withheld.
      if (!readQuery(queryState).isBlank()) {
        TemplateTabs(
          pagerState,
          q_2.w(
            contentComposer, -819893808, true,
            DefaultTemplateList(defaultTemplates, onTemplateSelected, changed, defaultTemplatesViewModel)
          ) as (h0.g_2, Int) -> Unit,
          q_2.w(
            contentComposer, -819890977, true,
            RedditTemplateList(
              redditTemplates as List<RedditResponse.Template>?, onTemplateSelected, onSaveToStorage, changed
            )
          ) as (h0.g_2, Int) -> Unit,
          q_2.w(
            contentComposer, -819891489, true,
            TenorTemplateList(tenorTemplates, onTemplateSelected, onSaveToStorage, changed)
          ) as (h0.g_2, Int) -> Unit,
          contentComposer, 3504
        )
      }
      r.p_2.a(contentComposer)
    }
  }

  // Top app bar with the search field as title and the back button.
  val topBar: (h0.g_2, Int) -> Unit = { topBarComposer, topBarChanged ->
    if (topBarChanged and 0x0B == 0x02 && topBarComposer.A()) {
      topBarComposer.f()
    } else {
      val elevation = if (g8.d_2.m(topBarComposer)) d0.k_2.b else 0.0f
      val barColor = topBarComposer.c(w0_2.a_5).l()
      m_2.d(
        q_2.w(topBarComposer, -819895979, true, SearchContent(queryState)) as (h0.g_2, Int) -> Unit,
        null,
        q_2.w(topBarComposer, -819895925, true, TopBarContent(onNavigateUp, changed)) as (h0.g_2, Int) -> Unit,
        null,
        barColor,
        0L,
        elevation,
        topBarComposer,
        390, 42
      )
    }
  }

  k4_2.a(
    null, null, q_2.w(restartComposer, -819896151, true, topBar) as (h0.g_2, Int) -> Unit,
    null, null, null, 0, false, null, false, null,
    0.0f, 0L, 0L, 0L, 0L, 0L,
    q_2.w(restartComposer, -819893746, true, content) as (u0_2, h0.g_2, Int) -> Unit,
    restartComposer, 2097536, 12582912, 131067
  )

  val updateScope = restartComposer.N()
  if (updateScope != null) {
    // Reruns the whole screen with the same arguments, with bit 0x01 set on changed.
    updateScope.a { innerComposer: h0.g_2, _: Int ->
      ShowTemplateScreen(
        defaultTemplatesViewModel,
        redditTemplatesViewModel,
        tenorGifTemplatesViewModel,
        onTemplateSelected,
        onSaveToStorage,
        onNavigateUp,
        innerComposer,
        changed or 0x01
      )
    }
  }
}

/**
 * Reads the current value on every call and caches nothing.
 */
fun readQuery(queryState: r0_2<String>): String {
  return queryState.value
}
