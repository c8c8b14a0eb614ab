package repository

import com.sytavik.model.reddit.RedditResponse

// Plain form for the Foundation issue; the Templates issue completes it.
class RedditRepository(private val baseUrl: String) {
    suspend fun fetch(): List<RedditResponse.Template>? = null
}
