/*
 * Shows a one-line bar for the movie left playing, with resume and close buttons and
 * swipe-to-dismiss. Closing by button and closing by swipe both call onDismiss, and the same
 * callback is handed to the host through onSwipeDismissActionChange while the bar is on screen.
 */
package com.cyvano.app

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The movie that was left playing: resume it, or swipe it away. The dismiss action is registered
 * with the host too, which runs it on Back.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun MiniPlayerBar(
    miniPlayerState: MiniPlayerState,
    onSwipeDismissActionChange: ((() -> Unit)?) -> Unit,
    onDismiss: () -> Unit,
    onResume: () -> Unit
) {
    // Keyed on Unit, so the action is registered once when the bar enters composition; the value
    // returned by SwipeDismissClearEffect is what runs when the bar leaves.
    DisposableEffect(Unit) {
        onSwipeDismissActionChange(onDismiss)
        SwipeDismissClearEffect(onSwipeDismissActionChange)
    }
    // A swipe to either side calls onDismiss and is accepted.
    val dismissState = rememberSwipeToDismissBoxState(confirmValueChange = {
        if (it != SwipeToDismissBoxValue.Settled) onDismiss()
        it != SwipeToDismissBoxValue.Settled
    })
    SwipeToDismissBox(dismissState, backgroundContent = {}) {
        Row(
            Modifier.fillMaxWidth().background(AppColors.Card).padding(horizontal = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the title whatever width the two buttons leave.
            Text(miniPlayerState.item.title, Modifier.weight(1f), Color.White, maxLines = 1)
            TextButton(onClick = onResume) { Text("Devam et") }
            TextButton(onClick = onDismiss) { Text("Kapat") }
        }
    }
}
