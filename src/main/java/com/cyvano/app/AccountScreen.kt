package com.cyvano.app

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp

/**
 * Logged out: email and Google login. Logged in: the profile, the watchlist, logout and the watch
 * history. Both: the update check.
 */
@Composable
internal fun AccountScreen(
    userId: MutableState<Int?>,
    profileText: MutableState<String>,
    email: MutableState<String>,
    password: MutableState<String>,
    loginErrorText: MutableState<String?>,
    watchedHistoryState: MutableState<ContentState>,
    watchedHistoryPage: MutableIntState,
    availableUpdate: MutableState<AppUpdateInfo?>,
    isCheckingForUpdate: MutableState<Boolean>,
    isDownloadingUpdate: MutableState<Boolean>,
    isTv: Boolean,
    onLogin: () -> Unit,
    onGoogleLogin: () -> Unit,
    onLogout: () -> Unit,
    onOpenWatchlist: () -> Unit,
    onHistoryPage: () -> Unit,
    onOpenMovie: (ContentItem) -> Unit,
    onCheckForUpdate: () -> Unit,
    onDownloadUpdate: (AppUpdateInfo) -> Unit
) {
    Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        val update = availableUpdate.value
        if (update != null) {
            Text("Yeni sürüm: ${update.versionName}", color = Color.White, style = MaterialTheme.typography.titleMedium)
            if (update.notes.isNotBlank()) Text(update.notes, color = AppColors.Muted)
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Button(onClick = { onDownloadUpdate(update) }, enabled = !isDownloadingUpdate.value) { Text("İndir ve kur") }
                if (!update.force) TextButton(onClick = { availableUpdate.value = null }) { Text("Sonra") }
            }
        } else {
            OutlinedButton(onClick = onCheckForUpdate, enabled = !isCheckingForUpdate.value && !isDownloadingUpdate.value) {
                Text("Güncellemeleri denetle")
            }
        }
        if (userId.value == null) {
            OutlinedTextField(email.value, { email.value = it }, Modifier.fillMaxWidth(), label = { Text("E-posta") }, singleLine = true)
            OutlinedTextField(
                password.value, { password.value = it }, Modifier.fillMaxWidth(), label = { Text("Şifre") },
                singleLine = true, visualTransformation = PasswordVisualTransformation()
            )
            loginErrorText.value?.let { Text(it, color = AppColors.Accent) }
            Button(onClick = onLogin) { Text("Giriş yap") }
            OutlinedButton(onClick = onGoogleLogin) { Text("Google ile giriş yap") }
            return@Column
        }
        Text(profileText.value, color = Color.White, style = MaterialTheme.typography.titleMedium)
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Button(onClick = onOpenWatchlist) { Text("Listem") }
            OutlinedButton(onClick = onLogout) { Text("Çıkış yap") }
        }
        Text("İzleme geçmişi", color = Color.White, style = MaterialTheme.typography.titleMedium)
        PageControls(
            watchedHistoryPage.intValue, watchedHistoryState.value.lastPage,
            onPrevious = {
                watchedHistoryPage.intValue -= 1
                onHistoryPage()
            },
            onNext = {
                if (watchedHistoryPage.intValue < watchedHistoryState.value.lastPage) {
                    watchedHistoryPage.intValue += 1
                    onHistoryPage()
                }
            }
        )
        MovieList(watchedHistoryState.value.items, rememberLazyListState(), isTv, onOpenMovie)
    }
}
