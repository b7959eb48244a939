/*
 * Fetches the available update, returning any thrown exception as a failed Result instead of
 * propagating it.
 */
package com.cyvano.app

import android.content.Context

internal fun fetchUpdateResult(context: Context): Result<AppUpdateInfo> = runCatching {
    fetchAvailableUpdate(context)
}
