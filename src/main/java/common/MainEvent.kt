package common

/**
 * What the editor tells the main screen through MainViewModel.
 */
sealed class MainEvent {
    // A meme was drawn into this file and waits in the result preview.
    data class MemeCreated(val path: String) : MainEvent()
}
