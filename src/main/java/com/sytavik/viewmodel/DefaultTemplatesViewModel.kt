/*
 * Holds the default template list as observable UI state, fed by the repository's favorites flow.
 * At creation a coroutine collects that flow: the first list goes through updateTemplates, which
 * reports the highest index to the repository before marking success, and later lists set the
 * state directly. updateFav writes a changed favorite flag back through the repository source, and
 * search is handed straight to it.
 */
package com.sytavik.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytavik.model._default.Template
import state.UiState
import repository.CachedFlow
import repository.ReplayingFlow
import repository.TemplateRepository
import kotlinx.coroutines.flow.collectIndexed
import kotlinx.coroutines.launch

class DefaultTemplatesViewModel(private val repository: TemplateRepository) : ViewModel() {

    var uiState: UiState<List<Template>> by mutableStateOf(UiState.Loading())
    val favoritesFlow = ReplayingFlow(repository.source.favorites(),true)
    val initialsFlow = CachedFlow(repository.source.defaults(),true)

    init {

        viewModelScope.launch {
            // The first emission triggers a full update, later ones only refresh the state
            favoritesFlow.collectIndexed { index, favorites ->
                if (index == 0) {
                    updateTemplates(favorites)
                } else {
                    uiState = if (favorites.isEmpty()) UiState.Error(null) else UiState.Success(favorites)
                }
            }
        }

    }

    fun updateFav(template: Template, isFavorite: Boolean) = viewModelScope.launch {
        template.isFav = isFavorite
        repository.source.updateTemplate(template)
    }

    fun updateTemplates(favorites: List<Template>?) = viewModelScope.launch {

        uiState = UiState.Loading(favorites)
        // The largest index among the favorites, with a missing index counted as 0, and 0 for a
        // null or empty list; for example, indexes 3, null and 7 give 7.
        val max = favorites?.maxOfOrNull { it.index ?: 0 } ?: 0
        val isUpdated = repository.updateMaxIndex (max)

        if (!isUpdated) {
            uiState = UiState.Error(favorites)
        } else {
            uiState = UiState.Success(favorites.orEmpty())
        }
    }

    fun searchTemplates(query: String) = repository.source.search(query)
}
