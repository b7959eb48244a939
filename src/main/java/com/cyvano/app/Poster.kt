/*
 * Shows a Header-coloured box and, once loadNetworkImage returns a bitmap for the URL, draws the
 * image cropped to fill it.
 */
package com.cyvano.app

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A movie's poster, loaded through loadNetworkImage; an empty card until it is there.
 */
@Composable
internal fun Poster(imageUrl: String, modifier: Modifier) {
    // Restarts when imageUrl changes, loading on the IO dispatcher. The previous bitmap stays
    // until the new load ends, and a null result then clears it.
    val bitmap by produceState<Bitmap?>(null, imageUrl) {
        value = withContext(Dispatchers.IO) { loadNetworkImage(imageUrl) }
    }
    Box(modifier.background(AppColors.Header)) {
        bitmap?.let { Image(it.asImageBitmap(), null, Modifier.fillMaxSize(), contentScale = ContentScale.Crop) }
    }
}
