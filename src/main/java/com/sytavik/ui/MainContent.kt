/*
 * Builds the main screen from the activity's mainViewModel plus four view models obtained through
 * viewModel(), which returns the instance scoped to the current ViewModelStoreOwner, creating it
 * on first use.
 */
package com.sytavik.ui

import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.viewModel

import com.sytavik.viewmodel.DefaultTemplatesViewModel
import com.sytavik.viewmodel.RedditTemplatesViewModel
import com.sytavik.viewmodel.StorageViewModel
import com.sytavik.viewmodel.TenorGifTemplatesViewModel

import common.MainScreen

@Composable
fun MainContent(activity: MainActivity) {
    MainScreen(
        activity.mainViewModel,
        viewModel<DefaultTemplatesViewModel>(),
        viewModel<RedditTemplatesViewModel>(),
        viewModel<StorageViewModel>(),
        viewModel<TenorGifTemplatesViewModel>()
    )
}
