/*
 * Sends requests to a remote movie API and fetches HTML pages from the matching web site, turning
 * each reply into an ApiResponse that holds the status code and the body text. POST calls put all
 * parameters into one form field, and they follow redirects themselves: the body is sent again to
 * each new location, and the API base found from the redirect is stored in a companion field. That
 * stored base is shared by every client built with the default server URL, and it also sets the
 * site root used by the HTML page methods. GET calls send their parameters as a query string and
 * do not record redirects.
 */
package com.cyvano.app.data.remote

import android.util.Base64
import android.util.Log
import org.json.JSONObject
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Small native HTTP client for the Cyvano API.
 *
 * Request parameters of POST endpoints are sent as one form field named "data";
 * the field value is JSON encoded, Base64 encoded, and then URL encoded before
 * it is sent to the server.
 */
class CyvanoApiClient(
    baseUrl: String = SERVER_BASE_URL,
    private val authToken: String? = null
) {
    /**
     * Trailing slashes are trimmed here, so a base passed as "SERVER_BASE_URL/" still counts as
     * the default server in the checks below.
     */
    private val configuredApiBaseUrl = baseUrl.trimEnd('/')
    /**
     * Read again on each request. Only a client configured with the default server picks up a
     * redirected base stored by any instance; a custom base is always used as given.
     */
    private val apiBaseUrl: String
        get() = if (configuredApiBaseUrl == SERVER_BASE_URL) {
            redirectedServerApiBaseUrl ?: configuredApiBaseUrl
        } else {
            configuredApiBaseUrl
        }

    fun appDetails(): ApiResponse = post(ApiEndpoint.AppDetails)

    fun home(params: Map<String, Any?> = emptyMap()): ApiResponse =
        post(ApiEndpoint.Home, params)

    fun movies(params: Map<String, Any?> = emptyMap()): ApiResponse =
        post(ApiEndpoint.Movies, params)

    /**
     * Page and page size are raised to at least 1, so moviesPage(0, -5) asks for page 1 with
     * per_page 1.
     */
    fun moviesPage(page: Int, perPage: Int = DEFAULT_PER_PAGE): ApiResponse =
        post(ApiEndpoint.Movies, mapOf("page" to page.coerceAtLeast(1), "per_page" to perPage.coerceAtLeast(1)))

    fun genres(): ApiResponse = post(ApiEndpoint.Genres)

    fun moviesByGenre(genreId: Int, page: Int = 1): ApiResponse =
        post(
            ApiEndpoint.MoviesByGenre,
            mapOf("genre_id" to genreId, "page" to page.coerceAtLeast(1), "per_page" to DEFAULT_PER_PAGE)
        )

    /**
     * The site root comes from currentSiteBaseUrl, not from this client's base, so a stored
     * redirect also moves these HTML requests. Redirects here are left to HttpURLConnection's own
     * handling, and the custom headers are not added.
     */
    fun webMoviesPage(page: Int): ApiResponse {
        val connection = (URL("${currentSiteBaseUrl()}/movies?page=${page.coerceAtLeast(1)}").openConnection() as HttpURLConnection).apply {
            connectTimeout = CONNECT_TIMEOUT_MS
            readTimeout = READ_TIMEOUT_MS
            requestMethod = "GET"
            setRequestProperty("Accept", "text/html")
        }
        return connection.toApiResponse()
    }

    fun webMoviesByGenre(genreId: Int, page: Int): ApiResponse {
        val safePage = page.coerceAtLeast(1)
        // The page parameter is left out for the first page, so genre 7 page 1 gives
        // "/movies?genre_id=7" and page 3 gives "/movies?genre_id=7&page=3".
        val pageSuffix = if (safePage > 1) "&page=$safePage" else ""
        val connection = (URL("${currentSiteBaseUrl()}/movies?genre_id=$genreId$pageSuffix").openConnection() as HttpURLConnection).apply {
            connectTimeout = CONNECT_TIMEOUT_MS
            readTimeout = READ_TIMEOUT_MS
            requestMethod = "GET"
            setRequestProperty("Accept", "text/html")
        }
        return connection.toApiResponse()
    }

    /**
     * Takes a full URL as it is, with no base URL, no custom headers and no bearer token.
     */
    fun webPage(url: String): ApiResponse {
        val connection = (URL(url).openConnection() as HttpURLConnection).apply {
            connectTimeout = CONNECT_TIMEOUT_MS
            readTimeout = READ_TIMEOUT_MS
            requestMethod = "GET"
            setRequestProperty("Accept", "text/html")
        }
        return connection.toApiResponse()
    }

    fun search(searchText: String, page: Int = 1, perPage: Int = DEFAULT_PER_PAGE): ApiResponse =
        post(
            ApiEndpoint.Search,
            mapOf(
                "search_text" to searchText,
                "page" to page.coerceAtLeast(1),
                "per_page" to perPage.coerceAtLeast(1),
                "search_in_description" to true
            )
        )

    /**
     * A null userId is not dropped: buildPayload writes it as a JSON null under "user_id".
     */
    fun movieDetails(movieId: Int, userId: Int? = null): ApiResponse =
        post(ApiEndpoint.MoviesDetails, mapOf("movie_id" to movieId, "user_id" to userId))

    fun movieComments(movieId: Int, userId: Int): ApiResponse =
        post(ApiEndpoint.MovieComments, mapOf("movie_id" to movieId, "user_id" to userId))

    fun addMovieComment(movieId: Int, userId: Int, body: String, parentId: Int? = null): ApiResponse =
        post(
            ApiEndpoint.MovieCommentAdd,
            mapOf("movie_id" to movieId, "user_id" to userId, "body" to body, "parent_id" to parentId)
        )

    fun addMovieRating(movieId: Int, userId: Int, rating: Int): ApiResponse =
        post(ApiEndpoint.MovieRatingAdd, mapOf("movie_id" to movieId, "user_id" to userId, "rating" to rating))

    fun addMovieView(movieId: Int, userId: Int?): ApiResponse =
        post(ApiEndpoint.MovieViewAdd, mapOf("movie_id" to movieId, "user_id" to userId))

    fun watchedHistory(userId: Int, page: Int = 1, perPage: Int = DEFAULT_PER_PAGE): ApiResponse =
        post(
            ApiEndpoint.WatchedHistory,
            mapOf("user_id" to userId, "page" to page.coerceAtLeast(1), "per_page" to perPage.coerceAtLeast(1))
        )

    /**
     * Negative position, duration or delta values are sent as 0; the event string is passed
     * through unchanged.
     */
    fun movieWatchProgress(
        userId: Int,
        movieId: Int,
        positionSeconds: Long,
        durationSeconds: Long,
        watchedSecondsDelta: Long,
        event: String
    ): ApiResponse =
        post(
            ApiEndpoint.MovieWatchProgress,
            mapOf(
                "user_id" to userId,
                "movie_id" to movieId,
                "position_seconds" to positionSeconds.coerceAtLeast(0),
                "duration_seconds" to durationSeconds.coerceAtLeast(0),
                "watched_seconds_delta" to watchedSecondsDelta.coerceAtLeast(0),
                "event" to event
            )
        )

    fun login(email: String, password: String): ApiResponse =
        post(ApiEndpoint.Login, mapOf("email" to email, "password" to password))

    /**
     * The Google user id is sent under both "social_id" and "auth_id", and the login type is given
     * twice as "Google".
     */
    fun loginWithGoogle(email: String, name: String?, googleUserId: String, idToken: String): ApiResponse =
        post(
            ApiEndpoint.LoginSocial,
            mapOf(
                "email" to email,
                "name" to name,
                "social_id" to googleUserId,
                "auth_id" to googleUserId,
                "login_type" to "Google",
                "type" to "Google",
                "id_token" to idToken
            )
        )

    fun addToWatchlist(userId: Int, movieId: Int): ApiResponse =
        post(ApiEndpoint.WatchlistAdd, mapOf("user_id" to userId, "post_id" to movieId, "post_type" to "Movies"))

    fun removeFromWatchlist(userId: Int, movieId: Int): ApiResponse =
        post(ApiEndpoint.WatchlistRemove, mapOf("user_id" to userId, "post_id" to movieId, "post_type" to "Movies"))

    fun myWatchlist(userId: Int): ApiResponse =
        post(ApiEndpoint.MyWatchlist, mapOf("user_id" to userId))

    fun profile(userId: Int): ApiResponse =
        post(ApiEndpoint.Profile, mapOf("user_id" to userId))

    fun logout(userId: Int, userSessionName: String): ApiResponse =
        post(ApiEndpoint.Logout, mapOf("user_id" to userId, "user_session_name" to userSessionName))

    fun subscriptionPlan(): ApiResponse = post(ApiEndpoint.SubscriptionPlan)

    fun paymentSettings(): ApiResponse = post(ApiEndpoint.PaymentSettings)

    /**
     * The body is built once before the loop, so each redirect hop sends the same encoded payload.
     * Every hop is sent again as POST, including after a 303.
     */
    fun post(endpoint: ApiEndpoint, params: Map<String, Any?> = emptyMap()): ApiResponse {
        require(endpoint.method == HttpMethod.POST) { "${endpoint.name} is not a POST endpoint" }

        val body = "${DATA_FIELD_NAME}=${buildPayload(params)}"
        var requestUrl = buildApiUrl(endpoint.path)

        // Redirects are followed manually so the POST body is sent again and the resolved API base is remembered.
        repeat(MAX_REDIRECTS + 1) { attempt ->
            val connection = requestUrl.openConnection() as HttpURLConnection

            connection.apply {
                // Automatic redirects are turned off so that the loop below sees each 3xx reply
                // itself.
                instanceFollowRedirects = false
                requestMethod = "POST"
                doOutput = true
                connectTimeout = CONNECT_TIMEOUT_MS
                readTimeout = READ_TIMEOUT_MS
                setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                setRequestProperty("Accept", "application/json")
                // Headers are rebuilt for each hop, so Origin and Referer follow the host of the
                // current target URL.
                applyCyvanoHeaders(requestUrl)
            }

            // Writing and closing the stream sends the request body before the status code is read
            // below.
            connection.outputStream.use { output ->
                OutputStreamWriter(output, Charsets.UTF_8).use { writer ->
                    writer.write(body)
                }
            }

            val responseCode = connection.responseCode
            // Every status code outside the redirect set, including 4xx and 5xx, is returned to
            // the caller as it is.
            if (responseCode !in REDIRECT_STATUS_CODES) {
                return connection.toApiResponse()
            }

            val location = connection.getHeaderField("Location").orEmpty()
            // With no Location header, or on the sixth attempt, the 3xx reply itself is returned,
            // so the loop never goes past MAX_REDIRECTS hops.
            if (location.isBlank() || attempt == MAX_REDIRECTS) {
                return connection.toApiResponse()
            }

            // A relative Location such as "/api/v1/x" is resolved against the current URL.
            val nextUrl = URL(requestUrl, location)
            // A redirect from https to any other protocol is not followed; the redirect reply is
            // returned instead.
            if (requestUrl.protocol.equals("https", ignoreCase = true) &&
                !nextUrl.protocol.equals("https", ignoreCase = true)
            ) {
                return connection.toApiResponse()
            }
            connection.disconnect()
            rememberRedirectedApiBase(endpoint.path, nextUrl)
            requestUrl = nextUrl
        }

        return ApiResponse(statusCode = 310, body = "Too many API redirects")
    }

    /**
     * Null parameters are left out of the query string, unlike POST, where they are sent as JSON
     * null. A single request is made, and no redirected base is stored.
     */
    fun get(endpoint: ApiEndpoint, params: Map<String, Any?> = emptyMap()): ApiResponse {
        require(endpoint.method == HttpMethod.GET) { "${endpoint.name} is not a GET endpoint" }

        val query = params.toQueryString()
        val pathWithQuery = if (query.isBlank()) endpoint.path else "${endpoint.path}?$query"
        val requestUrl = buildApiUrl(pathWithQuery)
        val connection = requestUrl.openConnection() as HttpURLConnection

        connection.apply {
            requestMethod = "GET"
            connectTimeout = CONNECT_TIMEOUT_MS
            readTimeout = READ_TIMEOUT_MS
            setRequestProperty("Accept", "application/json")
            applyCyvanoHeaders(requestUrl)
        }

        return connection.toApiResponse()
    }

    /**
     * Leading slashes on the path are removed, so "/home" and "home" both become "<base>/home"; a
     * path that is blank or only slashes gives the base alone.
     */
    private fun buildApiUrl(path: String): URL =
        URL(
            if (path.trimStart('/').isBlank()) {
                apiBaseUrl
            } else {
                "$apiBaseUrl/${path.trimStart('/')}"
            }
        )

    private fun rememberRedirectedApiBase(endpointPath: String, redirectedUrl: URL) {
        // Only the default server's base is replaced, so a client with a custom base never changes
        // the shared value.
        if (configuredApiBaseUrl != SERVER_BASE_URL) return

        val endpointSuffix = "/${endpointPath.trimStart('/')}"
        val redirectedApiUrl = redirectedUrl.toString().substringBefore('?').trimEnd('/')
        val resolvedBase = if (redirectedApiUrl.endsWith(endpointSuffix)) {
            redirectedApiUrl.removeSuffix(endpointSuffix)
        } else {
            "${redirectedUrl.protocol}://${redirectedUrl.authority}/api/v1"
        }.trimEnd('/')

        redirectedServerApiBaseUrl = resolvedBase
        Log.i("CyvanoApi", "API domain resolved to $resolvedBase")
    }

    /**
     * The steps are JSON, then UTF-8 bytes, then Base64 on a single line (NO_WRAP), then URL
     * encoding. The last step is needed because Base64 output can contain '+', '/' and '='.
     */
    private fun buildPayload(params: Map<String, Any?>): String {
        val jsonPayload = JSONObject().apply {
            // Null values are written as JSONObject.NULL, so the key stays in the JSON with a null
            // value.
            params.forEach { (key, value) -> put(key, value ?: JSONObject.NULL) }
        }.toString()

        val base64Payload = Base64.encodeToString(
            jsonPayload.toByteArray(Charsets.UTF_8),
            Base64.NO_WRAP
        )

        return urlEncode(base64Payload)
    }

    /**
     * Reading responseCode completes the request. A 2xx reply is read from inputStream and
     * anything else from errorStream; when that stream is null, the body is an empty string. The
     * connection is closed after the body is read.
     */
    private fun HttpURLConnection.toApiResponse(): ApiResponse {
        val responseCode = responseCode
        val stream = if (responseCode in 200..299) inputStream else errorStream

        val responseBody = stream
            ?.bufferedReader(Charsets.UTF_8)
            ?.use { it.readText() }
            .orEmpty()

        disconnect()

        return ApiResponse(statusCode = responseCode, body = responseBody)
    }

    private fun HttpURLConnection.applyCyvanoHeaders(requestUrl: URL) {
        val origin = "${requestUrl.protocol}://${requestUrl.authority}"
        setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android TV) Cyvano/1.0")
        setRequestProperty("Referer", "$origin/")
        setRequestProperty("Origin", origin)
        setRequestProperty("X-Requested-With", "com.cyvano.app")
        // The Authorization header is added only when the token is neither null nor blank.
        authToken?.takeIf { it.isNotBlank() }?.let {
            setRequestProperty("Authorization", "Bearer $it")
        }
    }

    /**
     * Keys and values are URL-encoded one by one, and values are turned into text with toString,
     * so true becomes "true".
     */
    private fun Map<String, Any?>.toQueryString(): String =
        filterValues { it != null }
            .map { (key, value) -> "${urlEncode(key)}=${urlEncode(value.toString())}" }
            .joinToString("&")

    /**
     * This uses form encoding, so a space becomes '+' rather than "%20".
     */
    private fun urlEncode(value: String): String =
        URLEncoder.encode(value, Charsets.UTF_8.name())

    companion object {
        const val SITE_BASE_URL = "https://media-site.example"
        const val SERVER_BASE_URL = "$SITE_BASE_URL/api/v1"
        const val LOCAL_BASE_URL = "http://localhost/media-site.example/public_html/api/v1"

        // Kept in the companion object, so a redirect found by any client is shared across the
        // whole process. It is volatile so that a write from one request thread is seen by others,
        // and it stays null until the first redirect.
        @Volatile
        private var redirectedServerApiBaseUrl: String? = null

        fun currentSiteBaseUrl(): String =
            (redirectedServerApiBaseUrl ?: SERVER_BASE_URL)
                .substringBefore("/api/v1")
                .trimEnd('/')

        private const val DATA_FIELD_NAME = "data"
        private const val DEFAULT_PER_PAGE = 20
        private const val CONNECT_TIMEOUT_MS = 15_000
        private const val READ_TIMEOUT_MS = 20_000
        private const val MAX_REDIRECTS = 5
        // Only these codes are treated as redirects; other 3xx codes, such as 300 and 304, are
        // returned as normal replies.
        private val REDIRECT_STATUS_CODES = setOf(301, 302, 303, 307, 308)
    }
}
