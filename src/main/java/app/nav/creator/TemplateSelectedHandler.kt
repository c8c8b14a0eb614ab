/*
 * Opens a picked template in the editor. It switches the tab state to 1, clears any previous
 * selection, then navigates to a creator path holding the template's id and three source flags.
 */
package app.nav.creator

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.meme.ui.SelectedTemplate
import com.sytavik.model.MemeTemplate

class TemplateSelectedHandler(
    private val navController: NavHostController,
    private val selectedTabState: MutableState<Int>,
    private val selectedTemplateState: MutableState<SelectedTemplate?>
) : (MemeTemplate) -> Unit {
    /**
     * Each flag is the text of an is-check. A Storage template with id 7 yields
     * creator/7/false/true/false.
     */
    override fun invoke(template: MemeTemplate) {
        selectedTabState.value = 1
        selectedTemplateState.value = null // Clear state
        // Navigate to creator screen
        navController.navigate(
            "creator/" +
                    "${template.id}/" +
                    "${template is MemeTemplate.Reddit}/" +
                    "${template is MemeTemplate.Storage}/" +
                    "${template is MemeTemplate.TenorGif}"
        )
    }
}
