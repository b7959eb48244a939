package com.cyvano.app

import androidx.compose.runtime.MutableState
import com.cyvano.app.data.remote.CyvanoApiClient

/**
 * A client on the base URL and token that the holders carry at the moment of the call.
 */
internal fun cyvanoAppClient(baseUrl: MutableState<String>, apiToken: MutableState<String?>): CyvanoApiClient =
    CyvanoApiClient(baseUrl.value, apiToken.value)
