package com.cyvano.app

import android.content.Context
import com.cyvano.app.data.remote.CyvanoApiClient
import org.json.JSONObject

/**
 * The release that the server offers (app_details), read on the base URL that the app's settings
 * hold. Throws when the server gives none.
 */
internal fun fetchAvailableUpdate(context: Context): AppUpdateInfo {
    val baseUrl = context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE)
        .getString("base_url", null) ?: CyvanoApiClient.SERVER_BASE_URL
    val response = CyvanoApiClient(baseUrl).appDetails()
    check(response.isSuccessful) { "HTTP ${response.statusCode}" }
    val data = JSONObject(response.body).getJSONObject("data")
    return AppUpdateInfo(
        versionCode = data.getLong("version_code"),
        versionName = data.optString("version_name"),
        apkUrl = data.getString("apk_url"),
        notes = data.optString("notes"),
        force = data.optBoolean("force")
    )
}
