/*
 * Wraps an API call so any thrown exception becomes a failed Result.
 */
package com.cyvano.app

import com.cyvano.app.data.remote.ApiResponse

internal fun callApiCatching(call: () -> ApiResponse): Result<ApiResponse> {
    return runCatching(call)
}
