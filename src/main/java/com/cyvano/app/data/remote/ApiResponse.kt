/*
 * Pairs an HTTP status code with raw body text, and any 2xx code counts as successful.
 */
package com.cyvano.app.data.remote

data class ApiResponse(
    val statusCode: Int,
    val body: String,
) {
    val isSuccessful: Boolean = statusCode in 200..299
}
