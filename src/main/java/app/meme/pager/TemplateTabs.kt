/*
 * Shows three template pages under a tab row, and both follow one HomePagerState. Tapping a tab
 * animates the pager to that page, and the pager's current page decides which tab is selected. The
 * caller supplies each page's content.
 */
package app.meme.pager

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Tab
import androidx.compose.material.TabRow
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.sytavik.R
import com.sytavik.ui.HomePagerState
import kotlinx.coroutines.launch

/**
 * The list order fixes the page indices, 0, 1 and 2, which must match the when in the pager below.
 */
private val titles = listOf(R.string.tab_default, R.string.tab_reddit, R.string.tab_gifs)

// A tab row (Default, Reddit, GIFs) over a horizontal pager of the three contents.
@Composable
fun TemplateTabs(
    pagerState: HomePagerState,
    default: @Composable () -> Unit,
    reddit: @Composable () -> Unit,
    tenor: @Composable () -> Unit,
    modifier: Modifier = Modifier,
) {
    val scope = rememberCoroutineScope()
    Column(modifier) {
        TabRow(pagerState.currentPage, backgroundColor = MaterialTheme.colors.surface) {
            titles.forEachIndexed { page, title ->
                Tab(
                    selected = pagerState.currentPage == page,
                    onClick = { scope.launch { pagerState.animateScrollToPage(page) } },
                    text = { Text(stringResource(title)) }
                )
            }
        }
        // Pages 0 and 1 map to the default and Reddit content, and every other page index shows
        // the Tenor content.
        HorizontalPager(pagerState) { page ->
            when (page) {
                0 -> default()
                1 -> reddit()
                else -> tenor()
            }
        }
    }
}

/**
 * Plain remember keeps the pager state across recompositions, but not across configuration
 * changes.
 */
@Composable
fun rememberTemplatePagerState() = remember { HomePagerState() }
