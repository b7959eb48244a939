/*
 * Draws one row of paging controls: previous and next buttons on either side of a white page
 * label. The buttons only forward clicks, so the caller decides what a page change does.
 */
package com.cyvano.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Previous and next page around "Sayfa page / lastPage".
 */
@Composable
internal fun PageControls(page: Int, lastPage: Int, onPrevious: () -> Unit, onNext: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        OutlinedButton(onClick = onPrevious, enabled = page > 1) { Text("Önceki") }
        // coerceAtLeast keeps the label from reading "Sayfa 4 / 0" when lastPage is unknown or
        // behind page; it shows "Sayfa 4 / 4" instead.
        Text("Sayfa $page / ${lastPage.coerceAtLeast(page)}", color = Color.White)
        // Next stays enabled even on the last page, so a page past the end must be handled where
        // onNext leads.
        OutlinedButton(onClick = onNext) { Text("Sonraki") }
    }
}
