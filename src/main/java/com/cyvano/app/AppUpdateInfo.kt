/*
 * Holds one app update: its version, APK download URL, notes and force flag.
 */
package com.cyvano.app

data class AppUpdateInfo(
    val versionCode: Long,
    val versionName: String,
    val apkUrl: String,
    val notes: String,
    val force: Boolean
)
