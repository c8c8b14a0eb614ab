/*
 * Checks the favourite index rule of TemplateSource, and that the Reddit listing served from the
 * stub folder keeps only picture posts.
 */
package com.sytavik.templates

import androidx.test.core.app.ApplicationProvider
import com.sytavik.StubServices
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.RedditRepository
import repository.TemplateRepository

@RunWith(RobolectricTestRunner::class)
class TemplateRulesTest {
    @get:Rule
    val services = StubServices("a.png", "b.jpg", "c.gif", "d.txt", "e.mp4")

    @Test
    fun favoriteIndexesFollowTheHighestAndUnmarkingDropsTheIndex() = runBlocking {
        val repository = TemplateRepository(ApplicationProvider.getApplicationContext())
        val source = repository.source
        // Marks a template by copying its current row from defaults with isFav changed.
        suspend fun mark(id: String, fav: Boolean) = source.updateTemplate(source.defaults().first().first { it.id == id }.copy(isFav = fav))
        suspend fun favorites() = source.favorites().first().map { it.id to it.index }

        assertTrue(repository.updateMaxIndex(4))
        mark("2", true)
        mark("5", true)
        // With the highest index at 4, the two marks get 5 and 6.
        assertEquals(listOf("2" to 5, "5" to 6), favorites())
        mark("2", false)
        assertEquals(listOf("5" to 6), favorites())
        assertNull(source.defaults().first().first { it.id == "2" }.index)
        mark("2", true)
        // Unmarking did not lower the stored highest index, so marking "2" again gives it 7, and
        // it is listed after "5".
        assertEquals(listOf("5" to 6, "2" to 7), favorites())
    }

    @Test
    fun redditListingKeepsOnlyPicturePosts() = runBlocking {
        // Of a.png, b.jpg, c.gif, d.txt and e.mp4, only the three pictures remain.
        assertEquals(listOf("a", "b", "c"), RedditRepository(System.getProperty("reddit.url")).fetch()!!.map { it.title })
    }
}
