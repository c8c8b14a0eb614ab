/*
 * Fetches GIF lists from Tenor's v2 API and turns each result into a Template that carries its GIF
 * URL. Both public calls build one query string, fetch the body with getText and parse it into a
 * TenorResponse. Any failure yields null rather than a partial list.
 */
package repository

import com.sytavik.model._default.Template
import com.sytavik.model.tenor.Tinywebm
import com.sytavik.model.tenor.TenorResponse
import com.sytavik.model.tenor.Webm
import org.json.JSONObject
import java.net.URLEncoder

/**
 * Tenor's trending GIFs and GIF search at baseUrl, with the API key from the settings.
 */
class TenorRepository(private val baseUrl: String, private val apiKey: String) {
    suspend fun fetchTrending(): List<Template>? = templates("featured")

    suspend fun search(query: String): List<Template>? = templates("search", "q" to query)

    // The GIFs as templates named by their titles; null when the request fails.
    private suspend fun templates(endpoint: String, vararg params: Pair<String, String>): List<Template>? {
        // Values are form-encoded in UTF-8: search("red wine") sends q=red+wine, then the key,
        // then media_filter=gif%2Cwebm%2Ctinywebm.
        val query = (params.toList() + ("key" to apiKey) + ("media_filter" to "gif,webm,tinywebm"))
            .joinToString("&") { (name, value) -> name + "=" + URLEncoder.encode(value, "UTF-8") }
        val body = getText("$baseUrl/v2/$endpoint?$query") ?: return null
        return try {
            parse(JSONObject(body)).results.map { Template(it.id, it.title, it.media.gif) }
        } catch (e: Exception) {
            null
        }
    }

    private fun parse(json: JSONObject): TenorResponse {
        val results = json.getJSONArray("results")
        return TenorResponse(List(results.length()) { i ->
            val result = results.getJSONObject(i)
            // gif is required, so a single result without it throws and the whole list becomes
            // null; webm and tinywebm may be absent.
            val formats = result.getJSONObject("media_formats")
            val webm = formats.optJSONObject("webm")
            val tinywebm = formats.optJSONObject("tinywebm")
            // optString gives an empty string for a missing key, so a missing or blank title falls
            // back to content_description.
            TenorResponse.Result(
                result.getString("id"),
                result.optString("title").ifBlank { result.optString("content_description") },
                TenorResponse.Media(
                    formats.getJSONObject("gif").getString("url"),
                    webm?.let { Webm(dims(it), it.optString("preview"), it.optInt("size"), it.getString("url")) },
                    tinywebm?.let { Tinywebm(dims(it), it.optString("preview"), it.optInt("size"), it.getString("url")) }
                )
            )
        })
    }

    private fun dims(format: JSONObject) = format.optJSONArray("dims")?.let { d -> List(d.length()) { d.getInt(it) } } ?: emptyList()
}
