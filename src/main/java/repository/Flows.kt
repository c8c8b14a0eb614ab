package repository

import kotlinx.coroutines.flow.Flow

// Plain form for the Foundation issue; the Templates issue completes it.
class ReplayingFlow<T>(private val flow: Flow<T>, private val replay: Boolean) : Flow<T> by flow

class CachedFlow<T>(private val flow: Flow<T>, private val cache: Boolean) : Flow<T> by flow
