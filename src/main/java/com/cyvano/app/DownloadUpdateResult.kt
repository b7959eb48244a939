/*
 * Downloads the update's APK from apkUrl, returning any thrown exception as a failed Result.
 */
package com.cyvano.app

import android.content.Context
import java.io.File

internal fun downloadUpdateResult(context: Context, update: AppUpdateInfo): Result<File> = runCatching {
    downloadUpdateApk(context, update.apkUrl)
}
