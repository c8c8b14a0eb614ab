package state

/**
 * The state of a list a screen shows. Loading and Error may carry the data that was there before.
 */
sealed class UiState<T>(val data: T?) {
    class Loading<T>(data: T? = null) : UiState<T>(data)
    class Success<T>(data: T) : UiState<T>(data)
    class Error<T>(data: T? = null) : UiState<T>(data)
}
