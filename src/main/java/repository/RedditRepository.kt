package repository

import com.sytavik.model.reddit.RedditResponse
import org.json.JSONObject

/**
 * The template posts of one subreddit, read from Reddit's JSON listing at baseUrl.
 */
class RedditRepository(private val baseUrl: String) {

    // Only posts that link to a picture (.png, .jpg, .gif) are templates; null when the request fails.
    suspend fun fetch(): List<RedditResponse.Template>? {
        val body = getText("$baseUrl/r/$SUBREDDIT/hot.json?limit=100") ?: return null
        val response = try {
            val children = JSONObject(body).getJSONObject("data").getJSONArray("children")
            RedditResponse(RedditResponse.Data(List(children.length()) { i ->
                val post = children.getJSONObject(i).getJSONObject("data")
                RedditResponse.Child(RedditResponse.Template(post.getString("id"), post.getString("title"), post.getString("url")))
            }))
        } catch (e: Exception) {
            return null
        }
        return response.data.children.map { it.data }.filter { it.url.substringBefore('?').lowercase().substringAfterLast('.') in PICTURES }
    }

    private companion object {
        const val SUBREDDIT = "MemeTemplatesOfficial"
        val PICTURES = setOf("png", "jpg", "gif")
    }
}
