/*
 * Loads trending Tenor GIF templates into observable state at creation and on demand. Searches run
 * as cold flows that emit Loading, then Success or Error, and keep the last list found in
 * searchedTemplates.
 */
package com.sytavik.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytavik.model._default.Template
import state.UiState
import repository.TenorRepository
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.meme.data.Resource

class TenorGifTemplatesViewModel(private val repository: TenorRepository) : ViewModel() {

    var templatesState: UiState<List<Template>> by mutableStateOf(UiState.Loading())

    init {
        fetchTrendingTemplates()
    }

    fun fetchTrendingTemplates() = viewModelScope.launch {

        templatesState = UiState.Loading()
        val fetchedTemplates = repository.fetchTrending()

        templatesState = if (fetchedTemplates == null)
            // Reads templatesState after it was set to Loading above, so the error carries
            // whatever data that Loading holds, not the earlier list.
            UiState.Error(templatesState.data)
        else
            UiState.Success(fetchedTemplates)
    }

    // The GIFs the last search found, so that the editor finds them as it finds trending ones.
    var searchedTemplates: List<Template> = emptyList()
        private set

    /**
     * Nothing runs until the flow is collected, and each collection searches again; a failed
     * search keeps the previous searchedTemplates.
     */
    fun searchTemplates(query: String): Flow<Resource<List<Template>>> = flow {
        emit(Resource.Loading())
        val found = repository.search(query)
        if (found != null) searchedTemplates = found
        emit(if (found == null) Resource.Error("Search failed") else Resource.Success(found))
    }
}
