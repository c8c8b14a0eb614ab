/*
 * Holds the bundled templates in an SQLite table, filled from assets/templates.json when the
 * database is first opened, and serves lists of them as flows. Every write runs under one lock and
 * then raises a counter flow that each query maps to a fresh read. The highest favourite index
 * given so far is kept in shared preferences.
 */
package repository

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.sytavik.model._default.Template
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import org.json.JSONArray

/**
 * The bundled templates (assets/templates.json) in an SQLite table that also keeps each one's
 * favourite mark and index. Every flow queries again after each write.
 */
class TemplateSource(private val context: Context) {
    private val db = object : SQLiteOpenHelper(context, "templates.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            // idx stays NULL until a template is marked, and fav defaults to 0, so every bundled
            // row starts unmarked.
            db.execSQL("CREATE TABLE templates (id TEXT PRIMARY KEY, name TEXT NOT NULL, url TEXT NOT NULL, fav INTEGER NOT NULL DEFAULT 0, idx INTEGER)")
            val list = JSONArray(context.assets.open("templates.json").bufferedReader().use { it.readText() })
            for (i in 0 until list.length()) {
                val item = list.getJSONObject(i)
                db.insert("templates", null, ContentValues().apply {
                    put("id", item.getString("id"))
                    put("name", item.getString("name"))
                    put("url", "file:///android_asset/" + item.getString("picture"))
                })
            }
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }
    private val prefs = context.getSharedPreferences("templates", Context.MODE_PRIVATE)
    /**
     * Counts writes. Its first value makes each new collector query once, and each increment is a
     * new value, so the StateFlow emits and every query runs again.
     */
    private val writes = MutableStateFlow(0)

    fun defaults(): Flow<List<Template>> = query(null, null, "rowid")
    /**
     * Ordered by idx, so the most recently marked favourite comes last.
     */
    fun favorites(): Flow<List<Template>> = query("fav = 1", null, "idx")
    fun search(query: String): Flow<List<Template>> = query("instr(lower(name), lower(?)) > 0", arrayOf(query), "rowid")

    // A template marked as favourite gets the index after the highest one; an unmarked one loses its index.
    suspend fun updateTemplate(template: Template) = write {
        // With max_index at 4, marking gives idx 5 and stores 5, and marking another gives 6;
        // unmarking leaves max_index as it is.
        val index = if (template.isFav == true) prefs.getInt(MAX_INDEX, 0) + 1 else null
        if (index != null) prefs.edit().putInt(MAX_INDEX, index).commit()
        val values = ContentValues().apply {
            put("fav", if (template.isFav == true) 1 else 0)
            put("idx", index)
        }
        // True only when a row with this id was changed.
        db.writableDatabase.update("templates", values, "id = ?", arrayOf(template.id)) > 0
    }

    suspend fun storeMaxIndex(max: Int) = write { prefs.edit().putInt(MAX_INDEX, max).commit() }

    private suspend fun write(block: () -> Boolean): Boolean = withContext(Dispatchers.IO) {
        // The lock keeps one write's read and raise of max_index from interleaving with another's;
        // the counter rises after the block returns, whatever it returned.
        synchronized(this@TemplateSource) { block() }.also { writes.value++ }
    }

    private fun query(selection: String?, args: Array<String>?, order: String) = writes.map {
        db.readableDatabase.query("templates", null, selection, args, null, null, order).use { c ->
            List(c.count) {
                c.moveToNext()
                Template(
                    c.getString(c.getColumnIndexOrThrow("id")),
                    c.getString(c.getColumnIndexOrThrow("name")),
                    c.getString(c.getColumnIndexOrThrow("url")),
                    c.getColumnIndexOrThrow("idx").let { if (c.isNull(it)) null else c.getInt(it) },
                    c.getInt(c.getColumnIndexOrThrow("fav")) == 1
                )
            }
        }
    }.flowOn(Dispatchers.IO)

    private companion object {
        const val MAX_INDEX = "max_index"
    }
}

class TemplateRepository(context: Context) {
    val source = TemplateSource(context)

    // Stores the highest favourite index; false when the write fails.
    suspend fun updateMaxIndex(max: Int): Boolean = source.storeMaxIndex(max)
}
