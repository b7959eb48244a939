/*
 * Looks up a content item's video dimensions by passing its videoUrl to
 * resolveVideoDimensionsFromUrl.
 */
package com.cyvano.app

internal suspend fun fetchManifestSize(item: ContentItem): VideoDimensions? {
    return resolveVideoDimensionsFromUrl(item.videoUrl)
}
