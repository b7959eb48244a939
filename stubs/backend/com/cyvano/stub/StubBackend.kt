// Stand-in for the app's backend API, which can't be reached from here: a small working server on
// 127.0.0.1 that keeps its state in memory, seeded from stubs/backend/seed.json. It answers the
// endpoints that the app calls the way CyvanoApiClient sends them (POST, one form field "data" =
// URL-encoded Base64 of JSON), and serves posters, each movie's HLS manifest and an update file.
// Run on its own: see the README.
package com.cyvano.stub

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Base64
import java.util.UUID
import java.util.zip.CRC32
import java.util.zip.Deflater

class StubBackend(seed: File = File("stubs/backend/seed.json")) {
    private val data = JSONObject(seed.readText())
    private val maxPerPage = data.getInt("max_per_page")
    private val users = data.getJSONArray("users").objects().toMutableList()
    private val genres = data.getJSONArray("genres").objects()
    private val movies = data.getJSONArray("movies").objects()
    private val tokens = mutableMapOf<String, Int>()

    /** What the app has sent: per user, the watchlist, ratings, and progress events; per movie, views. */
    val watchlists = mutableMapOf<Int, MutableList<Int>>()
    val ratings = mutableMapOf<Pair<Int, Int>, Int>()
    val progress = mutableListOf<JSONObject>()
    val views = mutableMapOf<Int, Int>()

    /** The release that app_details offers. */
    var appVersionCode = data.getJSONObject("app").getLong("version_code")

    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    val origin: String get() = "http://127.0.0.1:${server.address.port}"
    val baseUrl: String get() = "$origin/api/v1"

    init {
        server.createContext("/") { exchange -> synchronized(this) { handle(exchange) } }
    }

    fun start(): StubBackend = apply { server.start() }

    fun stop() = server.stop(0)

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val (status, type, body) = runCatching {
            when {
                path.startsWith("/api/v1/") -> api(path.removePrefix("/api/v1/"), exchange)
                path.startsWith("/images/") -> Triple(200, "image/png", poster(path.substringAfterLast('/').substringBefore('.').toInt()))
                path.startsWith("/media/") -> manifest(path.split('/')[2].toInt())
                path.startsWith("/updates/") -> Triple(200, "application/vnd.android.package-archive", "Cyvano update $appVersionCode".toByteArray())
                else -> json(404, error("Bulunamadı"))
            }
        }.getOrElse { json(400, error(it.message ?: "Hatalı istek")) }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(status, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun api(endpoint: String, exchange: HttpExchange): Triple<Int, String, ByteArray> {
        val form = exchange.requestBody.readBytes().toString(Charsets.UTF_8)
        val encoded = form.split('&').firstOrNull { it.startsWith("data=") }?.removePrefix("data=").orEmpty()
        val params = if (encoded.isEmpty()) JSONObject() else
            JSONObject(String(Base64.getDecoder().decode(URLDecoder.decode(encoded, "UTF-8")), Charsets.UTF_8))
        val token = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
        val userId = params.optInt("user_id", 0)
        val userCall = endpoint in USER_ENDPOINTS || (endpoint == "movie_view_add" && userId != 0)
        if (userCall && (token == null || tokens[token] != userId)) return json(401, error("Oturum geçersiz"))
        return when (endpoint) {
            "login" -> users.firstOrNull { it.getString("email") == params.optString("email") && it.getString("password") == params.optString("password") }
                ?.let { json(200, JSONObject().put("status", true).put("data", session(it))) }
                ?: json(401, error("E-posta veya şifre hatalı"))
            "login_social" -> {
                require(params.optString("id_token").isNotBlank() && params.optString("email").isNotBlank()) { "Google hesabı doğrulanamadı" }
                val user = users.firstOrNull { it.getString("email") == params.getString("email") }
                    ?: JSONObject().put("user_id", users.maxOf { it.getInt("user_id") } + 1).put("email", params.getString("email"))
                        .put("name", params.optString("name")).also { users += it }
                json(200, JSONObject().put("status", true).put("data", session(user)))
            }
            "logout" -> json(200, ok("Çıkış yapıldı").also { tokens.remove(token) })
            "profile" -> json(200, JSONObject().put("status", true).put("data", user(userId)))
            "home" -> json(200, JSONObject().put("status", true).put("data", JSONArray(movies.sortedByDescending { it.getInt("views") + views.getOrDefault(it.getInt("id"), 0) }.take(maxPerPage).map(::movie))))
            "movies" -> paged(movies, params)
            "genres" -> json(200, JSONObject().put("status", true).put("data", JSONArray(genres)))
            "movies_by_genre" -> paged(movies.filter { m -> m.getJSONArray("genres").let { g -> (0 until g.length()).any { g.getInt(it) == params.getInt("genre_id") } } }, params)
            "search" -> {
                val text = params.getString("search_text").lowercase()
                paged(movies.filter {
                    it.getString("title").lowercase().contains(text) ||
                        (params.optBoolean("search_in_description") && it.getString("description").lowercase().contains(text))
                }, params)
            }
            "movies_details" -> {
                val found = movies.firstOrNull { it.getInt("id") == params.getInt("movie_id") } ?: return json(404, error("Film bulunamadı"))
                val item = movie(found)
                if (userId != 0) {
                    progress.lastOrNull { it.getInt("user_id") == userId && it.getInt("movie_id") == found.getInt("id") }
                        ?.let { item.put("position_seconds", it.getLong("position_seconds")) }
                    ratings[userId to found.getInt("id")]?.let { item.put("user_rating", it) }
                }
                json(200, JSONObject().put("status", true).put("data", item))
            }
            "my_watchlist" -> paged(watchlists[userId].orEmpty().reversed().mapNotNull { id -> movies.firstOrNull { it.getInt("id") == id } }, params)
            "watchlist_add" -> json(200, ok("Listeye eklendi").also {
                val list = watchlists.getOrPut(userId) { mutableListOf() }
                if (params.getInt("post_id") !in list) list += params.getInt("post_id")
            })
            "watchlist_remove" -> json(200, ok("Listeden kaldırıldı").also { watchlists[userId]?.remove(params.getInt("post_id")) })
            "movie_rating_add" -> {
                require(params.getInt("rating") in 1..5) { "Puan 1 ile 5 arasında olmalı" }
                ratings[userId to params.getInt("movie_id")] = params.getInt("rating")
                json(200, ok("Puan kaydedildi"))
            }
            "movie_view_add" -> json(200, ok("İzlenme kaydedildi").also { views.merge(params.getInt("movie_id"), 1, Int::plus) })
            "watched_history" -> paged(progress.filter { it.getInt("user_id") == userId }.map { it.getInt("movie_id") }.reversed().distinct()
                .mapNotNull { id -> movies.firstOrNull { it.getInt("id") == id } }, params)
            "movie_watch_progress" -> json(200, ok("İlerleme kaydedildi").also { progress += params })
            "app_details" -> json(200, JSONObject().put("status", true).put("data", JSONObject(data.getJSONObject("app").toString())
                .put("version_code", appVersionCode).put("apk_url", "$origin/updates/cyvano-$appVersionCode.apk")))
            else -> json(404, error("Bilinmeyen uç nokta: $endpoint"))
        }
    }

    private fun session(user: JSONObject): JSONObject {
        val token = UUID.randomUUID().toString()
        tokens[token] = user.getInt("user_id")
        return user(user.getInt("user_id")).put("api_token", token).put("user_session_name", "android-${token.take(8)}")
    }

    private fun user(id: Int): JSONObject = users.first { it.getInt("user_id") == id }
        .let { JSONObject().put("user_id", id).put("name", it.optString("name")).put("email", it.getString("email")) }

    private fun movie(source: JSONObject): JSONObject {
        val id = source.getInt("id")
        return JSONObject().put("id", id).put("title", source.getString("title")).put("subtitle", source.getString("subtitle"))
            .put("description", source.getString("description")).put("image", "$origin/images/$id.png")
            .put("access", source.getString("access")).put("views", (source.getInt("views") + views.getOrDefault(id, 0)).toString())
            .put("imdb_rating", source.getString("imdb_rating")).put("video_type", source.getString("video_type"))
            .put("video_url", if (source.optBoolean("no_video")) "" else "$origin/media/$id/master.m3u8").put("trailer_url", "")
    }

    private fun paged(items: List<JSONObject>, params: JSONObject): Triple<Int, String, ByteArray> {
        val perPage = params.optInt("per_page", maxPerPage).coerceIn(1, maxPerPage)
        val page = params.optInt("page", 1).coerceAtLeast(1)
        val lastPage = maxOf(1, (items.size + perPage - 1) / perPage)
        val slice = items.drop((page - 1) * perPage).take(perPage).map(::movie)
        return json(200, JSONObject().put("status", true).put("data", JSONArray(slice)).put("total", items.size)
            .put("current_page", page).put("per_page", perPage).put("last_page", lastPage))
    }

    private fun manifest(id: Int): Triple<Int, String, ByteArray> {
        val movie = movies.first { it.getInt("id") == id }
        val width = movie.getInt("width")
        val height = movie.getInt("height")
        val text = "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=${width / 2}x${height / 2}\nlow.m3u8\n" +
            "#EXT-X-STREAM-INF:BANDWIDTH=3000000,RESOLUTION=${width}x$height\nhigh.m3u8\n"
        return Triple(200, "application/vnd.apple.mpegurl", text.toByteArray())
    }

    /** A solid poster, its colour taken from the movie id, as a 40x60 PNG. */
    private fun poster(id: Int): ByteArray {
        val (w, h) = 40 to 60
        val rgb = byteArrayOf((id * 53 % 256).toByte(), (id * 97 % 256).toByte(), (id * 31 % 256).toByte())
        val raw = ByteArrayOutputStream().apply { repeat(h) { write(0); repeat(w) { write(rgb) } } }.toByteArray()
        val deflater = Deflater().apply { setInput(raw); finish() }
        val idat = ByteArrayOutputStream().apply { val b = ByteArray(4096); while (!deflater.finished()) write(b, 0, deflater.deflate(b)) }.toByteArray()
        val header = java.nio.ByteBuffer.allocate(13).putInt(w).putInt(h).put(8).put(2).put(0).put(0).put(0).array()
        return ByteArrayOutputStream().apply {
            write(byteArrayOf(-119, 80, 78, 71, 13, 10, 26, 10))
            chunk("IHDR", header); chunk("IDAT", idat); chunk("IEND", ByteArray(0))
        }.toByteArray()
    }

    private fun ByteArrayOutputStream.chunk(type: String, bytes: ByteArray) {
        val crc = CRC32().apply { update(type.toByteArray()); update(bytes) }
        write(java.nio.ByteBuffer.allocate(4).putInt(bytes.size).array())
        write(type.toByteArray()); write(bytes)
        write(java.nio.ByteBuffer.allocate(4).putInt(crc.value.toInt()).array())
    }

    private fun json(status: Int, body: JSONObject) = Triple(status, "application/json", body.toString().toByteArray())
    private fun ok(message: String) = JSONObject().put("status", true).put("message", message)
    private fun error(message: String) = JSONObject().put("status", false).put("message", message)
    private fun JSONArray.objects() = List(length()) { getJSONObject(it) }

    companion object {
        private val USER_ENDPOINTS = setOf(
            "logout", "profile", "my_watchlist", "watchlist_add", "watchlist_remove", "movie_rating_add",
            "watched_history", "movie_watch_progress"
        )
    }
}

/** Starts the stub on its own and prints its base URL, the value of the app's base_url setting. */
fun main() {
    val stub = StubBackend().start()
    println("Stub backend at ${stub.baseUrl}")
    Thread.currentThread().join()
}
