package repository

import android.content.Context
import com.sytavik.model._default.Template
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

// Plain form for the Foundation issue; the Templates issue completes it.
class TemplateSource(context: Context) {
    fun defaults(): Flow<List<Template>> = flowOf(emptyList())
    fun favorites(): Flow<List<Template>> = flowOf(emptyList())
    fun search(query: String): Flow<List<Template>> = flowOf(emptyList())
    suspend fun updateTemplate(template: Template) {}
}

class TemplateRepository(context: Context) {
    val source = TemplateSource(context)

    suspend fun updateMaxIndex(max: Int): Boolean = true
}
