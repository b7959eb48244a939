/*
 * Lists the two request methods an ApiEndpoint can declare, with POST as that enum's default.
 */
package com.cyvano.app.data.remote

enum class HttpMethod { GET, POST }
