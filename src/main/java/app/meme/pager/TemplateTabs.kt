package app.meme.pager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.sytavik.ui.HomePagerState

// Plain form for the Foundation issue; the Templates issue completes it.
@Composable
fun TemplateTabs(
    pagerState: HomePagerState,
    default: @Composable () -> Unit,
    reddit: @Composable () -> Unit,
    tenor: @Composable () -> Unit,
) {
    default()
}

@Composable
fun rememberTemplatePagerState() = remember { HomePagerState() }
