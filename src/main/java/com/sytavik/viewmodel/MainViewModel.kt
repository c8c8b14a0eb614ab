/*
 * Sends one-off events to the UI through a buffered channel. send never suspends, and each event
 * reaches only one collector of eventFlow.
 */
package com.sytavik.viewmodel

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import common.MainEvent

class MainViewModel : ViewModel() {

    private val events = Channel<MainEvent>(Channel.BUFFERED)

    val eventFlow = events.receiveAsFlow()

    fun send(event: MainEvent) {
        events.trySend(event)
    }

}
