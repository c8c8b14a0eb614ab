/*
 * Selects a tab by writing its position in the tab array into the shared index state.
 */
package app.sticker

import androidx.compose.runtime.MutableState

class SelectTabAction(
    val tabs: Array<StickerCategory>,
    val tab: StickerCategory,
    val selectedIndex: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        selectedIndex.value = tabs.indexOf(tab)
    }

}
