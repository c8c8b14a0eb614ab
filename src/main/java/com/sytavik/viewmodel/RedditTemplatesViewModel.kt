/*
 * Fetches Reddit templates at creation and on each fetchTemplates call, and keeps the result as
 * observable state read through getTemplates. Each fetch shows loading, then success, or an error
 * that carries the null or empty result. Search filters the data already held.
 */
package com.sytavik.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytavik.model.reddit.RedditResponse
import state.UiState
import repository.RedditRepository
import kotlinx.coroutines.launch

class RedditTemplatesViewModel(private val repository: RedditRepository) : ViewModel() {

    /**
     * Written only by fetchTemplates; other classes read it through getTemplates.
     */
    private var templatesState: UiState<List<RedditResponse.Template>> by mutableStateOf(UiState.Loading())

    init {
        fetchTemplates()
    }

    fun getTemplates() = templatesState

    fun fetchTemplates() = viewModelScope.launch {

        templatesState = UiState.Loading()
        val fetchedTemplates = repository.fetch()

        templatesState = if (fetchedTemplates.isNullOrEmpty())
            UiState.Error(fetchedTemplates)
        else
            UiState.Success(fetchedTemplates)
    }

    // The fetched templates whose title holds the query, ignoring case; nothing before they came.
    fun searchTemplates(query: String) =
        templatesState.data?.filter { it.title.contains(query, ignoreCase = true) }
}
