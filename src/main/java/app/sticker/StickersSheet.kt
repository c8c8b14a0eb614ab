/*
 * Builds the sticker picker sheet: an import button that decodes the chosen images, a scrollable
 * category tab row, a remaining-uses line and a four-per-row lazy list of the selected category's
 * stickers. One remembered index state is shared by the tab clicks (through SelectTabAction), the
 * tab indicator and the grid's category. Each grid pick is forwarded to the caller and then
 * counted in the DataStore on a coroutine. The stored count, collected as state, decides how many
 * of 15 uses remain and whether the grid is enabled. Imported images are forwarded with the shape
 * flag false and are not counted.
 */
package app.sticker

import android.graphics.BitmapFactory
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Button
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ScrollableTabRow
import androidx.compose.material.Tab
import androidx.compose.material.TabRowDefaults
import androidx.compose.material.TabRowDefaults.tabIndicatorOffset
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DragHandle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.sytavik.R
import androidx.compose.foundation.layout.padding
import java.io.FileNotFoundException
import java.io.InputStream
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import util.showToast

@Composable
fun StickersGrid(
    category: StickerCategory,
    enabled: Boolean,
    onStickerSelected: (ImageBitmap, Boolean) -> Unit,
    tint: ColorFilter?
) {
    val context = LocalContext.current
    val stickersPerRow = 4
    // Remembered per category, so the ids are chunked again only when the category changes; for
    // example, 10 ids give rows of 4, 4 and 2.
    val rows = remember(category) { category.stickerIds.chunked(stickersPerRow) }
    LazyColumn {
        // chunked never yields an empty row, so first() always finds an element, and the row is
        // keyed by its first sticker id.
        items(rows, key = { it.first() }) { row ->
            StickerItemsContent(
                row,
                enabled,
                tint,
                category,
                context,
                onStickerSelected
            )
        }
    }
}

/**
 * No-op default for onDismiss, so callers may omit it.
 */
private object EmptyAction : () -> Unit {
    override fun invoke() {

    }
}

@Composable
fun StickersSheet(
    onStickerSelected: (ImageBitmap, Boolean) -> Unit,
    onDismiss: () -> Unit = EmptyAction
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        // A null result is ignored. Otherwise each selected uri is handled in turn.
        if (it == null) return@rememberLauncherForActivityResult
        for (uri in it) {
            try {
                // A null stream skips this uri without any message.
                val inputStream: InputStream = context.contentResolver.openInputStream(uri) ?: continue
                // use closes the stream once decoding finishes, whether or not it succeeds.
                inputStream.use { stream ->
                    val bitmap = BitmapFactory.decodeStream(stream)
                    // decodeStream returns null for data it cannot decode. That uri gets a toast,
                    // and the loop moves on to the next one.
                    if (bitmap == null) {
                        context.showToast(R.string.failed_to_load_image)
                    } else {
                        onStickerSelected(bitmap.asImageBitmap(), false)
                    }
                }
            } catch (e: FileNotFoundException) {
                // Only FileNotFoundException is caught here, so other exceptions leave the
                // callback.
                context.showToast(R.string.file_not_found)
            }
        }
    }
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Filled.DragHandle, stringResource(R.string.drag_handle))
        Button(onClick = { launcher.launch("image/*") }) {
            Text(stringResource(R.string.import_image))
        }
        val stickerTabs = StickerCategory.values()
        // Not keyed, so the selection lasts across recompositions and starts on the first
        // category.
        val selectedIndex = remember { mutableStateOf(0) }
        ScrollableTabRow(
            selectedTabIndex = selectedIndex.value,
            backgroundColor = MaterialTheme.colors.surface,
            indicator = { tabPositions ->
                TabRowDefaults.Indicator(
                    Modifier.tabIndicatorOffset(tabPositions[selectedIndex.value]),
                    color = MaterialTheme.colors.primary
                )
            }
        ) {
            for (tab in stickerTabs) {
                TabItem(
                    selected = selectedIndex.value == stickerTabs.indexOf(tab),
                    onClick = SelectTabAction(stickerTabs, tab, selectedIndex)
                ) {
                    TabLabel(tab)
                }
            }
        }
        // The mapped flow is remembered per context, so collectAsState keeps one flow instead of
        // getting a new one on every recomposition.
        val usedStickers = remember(context) {
            context.applicationContext.stickersDataStore.data.map { it[numStickersUsedKey] ?: 0 }
        }
        // Before the first emission the count is 0, giving 15. A stored count of 12 gives 3, and
        // 16 gives -1, which still disables the grid.
        val remainingStickers = 15 - usedStickers.collectAsState(0).value
        StickerUses(remainingStickers, onDismiss)
        val iconColor = MaterialTheme.colors.onSurface

        StickersGrid(
            category = stickerTabs[selectedIndex.value],
            enabled = remainingStickers > 0,
            onStickerSelected = { bitmap, isShape ->
                onStickerSelected(bitmap, isShape)
                coroutineScope.launch { countStickerUse(context) }
            },
            tint = if (stickerTabs[selectedIndex.value] == StickerCategory.Shapes) {
                ColorFilter.tint(iconColor)
            } else {
                null
            }
        )
    }
}

/**
 * Wraps Tab with 8dp padding, primary color when selected and medium-alpha onSurface otherwise.
 */
@Composable
fun TabItem(
    selected: Boolean,
    onClick: () -> Unit,
    content: @Composable () -> Unit
) {
    val selectedColor = MaterialTheme.colors.primary
    val color = MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.medium)
    Tab(
        selected = selected,
        onClick = onClick,
        modifier = Modifier.padding(8.dp),
        selectedContentColor = selectedColor,
        unselectedContentColor = color
    ) {
        content()
    }
}
