/*
 * Feeds raw ApiResponse bodies to toMoviesContentState and checks three cases: a paged list, a
 * lone movie object and a refusal.
 */
package com.cyvano.app

import com.cyvano.app.data.remote.ApiResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rules that every list screen rests on: paging fields, a single movie, a refusal. */
@RunWith(RobolectricTestRunner::class)
class MoviesContentStateTest {
    @Test
    fun readsAPageASingleMovieAndARefusal() {
        val page = ApiResponse(200, """{"data":[{"id":1,"title":"A"},{"title":"B"}],"total":7,"current_page":2,"per_page":2,"last_page":4}""")
            .toMoviesContentState()
        // An item without an id keeps a null id instead of being dropped from the list.
        assertEquals(listOf(1, null), page.items.map { it.id })
        assertEquals(listOf(7, 2, 2, 4), listOf(page.total, page.currentPage, page.perPage, page.lastPage))

        val single = ApiResponse(200, """{"data":{"id":9,"title":"C","video_url":"http://v"}}""").toMoviesContentState()
        assertEquals("http://v", single.items.single().videoUrl)
        // A single object under data becomes a one-item list that counts as one page.
        assertEquals(1, single.lastPage)

        // A refusal (status false) is thrown as IllegalStateException, and the server's message
        // becomes the exception message.
        val refusal = assertThrows(IllegalStateException::class.java) {
            ApiResponse(404, """{"status":false,"message":"Film bulunamadı"}""").toMoviesContentState()
        }
        assertEquals("Film bulunamadı", refusal.message)
    }
}
