package repository

import com.sytavik.model._default.Template

// Plain form for the Foundation issue; the Templates issue completes it.
class TenorRepository(private val baseUrl: String, private val apiKey: String) {
    suspend fun fetchTrending(): List<Template>? = null
    suspend fun search(query: String): List<Template>? = null
}
