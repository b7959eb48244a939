package com.cyvano.app

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.cyvano.app.data.remote.ApiResponse
import com.cyvano.app.data.remote.CyvanoApiClient
import com.cyvano.app.ui.theme.CyvanoTheme
import com.google.android.gms.auth.api.signin.GoogleSignIn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/** The app's SharedPreferences: the saved session and the base_url setting. */
internal const val SESSION_PREFERENCES = "cyvano_session"

class MainActivity : ComponentActivity() {
    private val deepLink = mutableStateOf<Uri?>(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        deepLink.value = intent?.data
        // The app's own surfaces are always dark (AppColors), so only the static dark scheme keeps text readable.
        setContent { CyvanoTheme(darkTheme = true, dynamicColor = false) { CyvanoApp(deepLink.value) } }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        deepLink.value = intent.data
    }
}

/**
 * The app: creates each state once, restores the saved session, and shows the selected tab's
 * screen above the navigation bar. A link whose last path segment is a movie id opens that movie.
 */
@Composable
fun CyvanoApp(deepLink: Uri? = null) {
    val context = LocalContext.current
    val session = remember { context.getSharedPreferences(SESSION_PREFERENCES, Context.MODE_PRIVATE) }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val isTv = remember { context.packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK) }

    val baseUrl = remember { mutableStateOf(session.getString("base_url", null) ?: CyvanoApiClient.SERVER_BASE_URL) }
    val userId = remember { mutableStateOf(if (session.contains("user_id")) session.getInt("user_id", 0) else null) }
    val apiToken = remember { mutableStateOf(session.getString("api_token", null)) }
    val apiSessionName = remember { mutableStateOf(session.getString("user_session_name", null).orEmpty()) }
    val profileText = remember { mutableStateOf(session.getString("profile_text", null).orEmpty()) }
    val email = remember { mutableStateOf("") }
    val password = remember { mutableStateOf("") }
    val loginErrorText = remember { mutableStateOf<String?>(null) }
    val searchText = remember { mutableStateOf("") }
    val isLoading = remember { mutableStateOf(false) }
    val selectedTab = remember { mutableStateOf(AppTab.Home) }
    val previousTabBeforeDetail = remember { mutableStateOf(AppTab.Home) }

    val homeState = remember { mutableStateOf(ContentState()) }
    val moviesState = remember { mutableStateOf(ContentState()) }
    val searchState = remember { mutableStateOf(ContentState()) }
    val detailState = remember { mutableStateOf(ContentState()) }
    val watchlistState = remember { mutableStateOf(ContentState()) }
    val watchedHistoryState = remember { mutableStateOf(ContentState()) }
    val categoryMoviesState = remember { mutableStateOf(ContentState()) }
    val moviesPage = remember { mutableStateOf(1) }
    val categoryMoviesPage = remember { mutableStateOf(1) }
    val watchedHistoryPage = remember { mutableIntStateOf(1) }
    val categoriesLoaded = remember { mutableStateOf(false) }
    val categoryState = remember { mutableStateOf(CategoryState()) }
    val selectedCategory = remember { mutableStateOf<CategoryItem?>(null) }
    val categoryMoviesCache = remember { mutableStateOf<Map<String, ContentState>>(emptyMap()) }
    val homeListState = rememberLazyListState()
    val mobileMoviesListState = rememberLazyListState()
    val tvMoviesListState = rememberLazyListState()
    val mobileCategoryMovieListStates = remember { mutableMapOf<Int, LazyListState>() }
    val tvCategoryMovieListStates = remember { mutableMapOf<Int, LazyListState>() }

    val selectedMovie = remember { mutableStateOf<ContentItem?>(null) }
    val playerItem = remember { mutableStateOf<ContentItem?>(null) }
    val playerStartPositionMs = remember { mutableLongStateOf(0L) }
    val miniPlayerState = remember { mutableStateOf<MiniPlayerState?>(null) }
    val availableUpdate = remember { mutableStateOf<AppUpdateInfo?>(null) }
    val isCheckingForUpdate = remember { mutableStateOf(false) }
    val isDownloadingUpdate = remember { mutableStateOf(false) }
    val homeLeaveAction = remember { mutableStateOf<(() -> Unit)?>(null) }
    val swipeDismissAction = remember { mutableStateOf<(() -> Unit)?>(null) }

    val openMovie = remember {
        OpenMovieHandler(
            selectedTab, previousTabBeforeDetail, selectedMovie, detailState, baseUrl, apiToken, userId, scope,
            isLoading, snackbarHostState, session, apiSessionName, profileText, email, password
        )
    }
    val openAccount = remember {
        openAccountAction(
            selectedTab, userId, watchedHistoryPage, watchedHistoryState, baseUrl, apiToken, scope, isLoading,
            snackbarHostState, session, apiSessionName, profileText, email, password, watchlistState
        )
    }
    val refreshWatchlist = remember {
        RefreshWatchlistAction(
            userId, watchlistState, baseUrl, apiToken, scope, isLoading, snackbarHostState, session,
            apiSessionName, profileText, email, password, selectedTab
        )
    }
    val playSelectedMovie = remember {
        PlaySelectedMovieAction(
            scope, detailState, selectedMovie, playerItem, session, userId, playerStartPositionMs, miniPlayerState,
            selectedTab, baseUrl, apiToken, snackbarHostState, isLoading, apiSessionName, profileText, email, password
        )
    }
    val googleSignInLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val account = runCatching { GoogleSignIn.getSignedInAccountFromIntent(result.data).result }.getOrNull()
        val accountEmail = account?.email
        val accountId = account?.id
        val idToken = account?.idToken
        if (accountEmail == null || accountId == null || idToken == null) {
            scope.launch { showGoogleAccountUnreadable(snackbarHostState) }
            return@rememberLauncherForActivityResult
        }
        scope.launch {
            val response = withContext(Dispatchers.IO) {
                callApiCatching { cyvanoAppClient(baseUrl, apiToken).loginWithGoogle(accountEmail, account.displayName, accountId, idToken) }
            }
            response.onSuccess(
                GoogleSignInLoginResponseHandler(
                    scope, session, loginErrorText, snackbarHostState, userId, apiToken, apiSessionName, selectedTab, profileText
                )
            ).onFailure { showSnackbarMessage(snackbarHostState, "Giriş yapılamadı") }
        }
    }

    BackHandler(swipeDismissAction.value != null && selectedTab.value != AppTab.Player) { swipeDismissAction.value?.invoke() }
    BackHandler(selectedTab.value == AppTab.Detail) { selectedTab.value = previousTabBeforeDetail.value }
    BackHandler(selectedTab.value == AppTab.Player) { selectedTab.value = AppTab.Detail }
    LaunchedEffect(deepLink) {
        val movieId = deepLink?.lastPathSegment?.toIntOrNull() ?: return@LaunchedEffect
        openMovie(ContentItem.deepLinkPlaceholder(movieId))
    }

    Scaffold(
        snackbarHost = { SnackbarHost(snackbarHostState) },
        containerColor = AppColors.Background,
        bottomBar = {
            Column {
                val mini = miniPlayerState.value
                if (mini != null && selectedTab.value != AppTab.Player) {
                    MiniPlayerBar(mini, { swipeDismissAction.value = it }, { miniPlayerState.value = null }) {
                        selectedMovie.value = mini.item
                        detailState.value = ContentState(items = listOf(mini.item))
                        playSelectedMovie()
                    }
                }
                if (selectedTab.value != AppTab.Player) {
                    NavigationBar(containerColor = AppColors.Header) {
                        AppTab.entries.forEach { tab ->
                            val iconRes = tab.iconRes ?: return@forEach
                            NavigationBarItem(
                                selected = selectedTab.value == tab,
                                onClick = {
                                    if (selectedTab.value == AppTab.Home && tab != AppTab.Home) homeLeaveAction.value?.invoke()
                                    if (tab == AppTab.Account) openAccount() else selectedTab.value = tab
                                },
                                icon = { Icon(painterResource(iconRes), contentDescription = null) },
                                label = { Text(tab.label) },
                                colors = NavigationBarItemDefaults.colors(
                                    selectedIconColor = Color.White,
                                    selectedTextColor = Color.White,
                                    indicatorColor = AppColors.Accent,
                                    unselectedIconColor = AppColors.Muted,
                                    unselectedTextColor = AppColors.Muted
                                )
                            )
                        }
                    }
                }
            }
        }
    ) { padding ->
        Column(Modifier.fillMaxSize().background(AppColors.Background).padding(padding)) {
            if (isLoading.value) LinearProgressIndicator(Modifier.fillMaxWidth())
            Box(Modifier.fillMaxSize()) {
                when (selectedTab.value) {
                    AppTab.Home -> HomeScreen(
                        homeState, homeListState, isTv, baseUrl, apiToken, snackbarHostState,
                        { homeLeaveAction.value = it }, openMovie
                    )
                    AppTab.Movies -> MoviesScreen(
                        moviesState, moviesPage, mobileMoviesListState, tvMoviesListState, isTv,
                        RefreshMoviesCallback(
                            scope, snackbarHostState, moviesPage, moviesState, mobileMoviesListState, tvMoviesListState,
                            baseUrl, apiToken, isLoading, session, userId, apiSessionName, profileText, email, password, selectedTab
                        ),
                        openMovie
                    )
                    AppTab.Categories -> CategoriesScreen(
                        categoryState, selectedCategory, categoryMoviesState, categoryMoviesPage,
                        mobileCategoryMovieListStates, tvCategoryMovieListStates, isTv,
                        CategoriesRefresher(
                            categoriesLoaded, categoryState, selectedCategory, categoryMoviesPage, categoryMoviesCache,
                            categoryMoviesState, scope, mobileCategoryMovieListStates, tvCategoryMovieListStates,
                            snackbarHostState, baseUrl, apiToken, isLoading, session, userId, apiSessionName,
                            profileText, email, password, selectedTab
                        ),
                        OpenCategoryAction(
                            selectedCategory, selectedTab, categoryMoviesCache, categoryMoviesPage, categoryMoviesState,
                            scope, mobileCategoryMovieListStates, tvCategoryMovieListStates, snackbarHostState, baseUrl,
                            apiToken, isLoading, session, userId, apiSessionName, profileText, email, password
                        ),
                        openMovie
                    )
                    AppTab.Search -> SearchScreen(
                        searchText, searchState, isTv,
                        SearchHandler(scope, searchText, snackbarHostState, isLoading, baseUrl, apiToken, searchState),
                        openMovie
                    )
                    AppTab.Detail -> DetailScreen(
                        detailState, selectedMovie, userId, watchlistState,
                        onBack = { selectedTab.value = previousTabBeforeDetail.value },
                        onPlay = playSelectedMovie,
                        onLoggedIn = refreshWatchlist,
                        onToggleWatchlist = { movieId, isAlreadyInList ->
                            val user = userId.value ?: return@DetailScreen
                            scope.launch {
                                val response = withContext(Dispatchers.IO) {
                                    callApiCatching {
                                        val client = cyvanoAppClient(baseUrl, apiToken)
                                        if (isAlreadyInList) client.removeFromWatchlist(user, movieId) else client.addToWatchlist(user, movieId)
                                    }
                                }
                                response.onSuccess(
                                    WatchlistToggleResponseHandler(
                                        scope, userId, watchlistState, baseUrl, apiToken, isLoading, snackbarHostState, session,
                                        apiSessionName, profileText, email, password, selectedTab, isAlreadyInList
                                    )
                                ).onFailure { showSnackbarMessage(snackbarHostState, "Listem güncellenemedi") }
                            }
                        },
                        onRate = { movieId, rating ->
                            val user = userId.value ?: return@DetailScreen
                            scope.launch {
                                val response = withContext(Dispatchers.IO) {
                                    callApiCatching { cyvanoAppClient(baseUrl, apiToken).addMovieRating(movieId, user, rating) }
                                }
                                response.onSuccess(
                                    RatingResponseHandler(
                                        scope, snackbarHostState, watchedHistoryPage, userId, watchedHistoryState, baseUrl,
                                        apiToken, isLoading, session, apiSessionName, profileText, email, password, selectedTab
                                    )
                                ).onFailure { showSnackbarMessage(snackbarHostState, "Puan gönderilemedi") }
                            }
                        }
                    )
                    AppTab.Account -> AccountScreen(
                        userId, profileText, email, password, loginErrorText, watchedHistoryState, watchedHistoryPage,
                        availableUpdate, isCheckingForUpdate, isDownloadingUpdate, isTv,
                        onLogin = {
                            if (email.value.isBlank() || password.value.isBlank()) {
                                scope.launch { showEmailAndPasswordRequired(snackbarHostState) }
                            } else {
                                scope.launch {
                                    val response = withContext(Dispatchers.IO) {
                                        callApiCatching { cyvanoAppClient(baseUrl, apiToken).login(email.value.trim(), password.value) }
                                    }
                                    response.onSuccess(
                                        HandleLoginResponseAction(
                                            scope, session, loginErrorText, snackbarHostState, userId, apiToken, apiSessionName,
                                            selectedTab, profileText
                                        )
                                    ).onFailure { showSnackbarMessage(snackbarHostState, "Giriş yapılamadı") }
                                }
                            }
                        },
                        onGoogleLogin = LoginWithGoogleAction(
                            stringResource(R.string.web_client_id), scope, context, googleSignInLauncher, snackbarHostState
                        ),
                        onLogout = LogoutSecurelyAction(
                            scope, userId, apiSessionName, baseUrl, apiToken, session, profileText, email, password, selectedTab
                        ),
                        onOpenWatchlist = {
                            selectedTab.value = AppTab.Watchlist
                            refreshWatchlist()
                        },
                        onHistoryPage = {
                            reloadWatchedHistory(
                                userId, watchedHistoryPage, watchedHistoryState, baseUrl, apiToken, scope, isLoading,
                                snackbarHostState, session, apiSessionName, profileText, email, password, selectedTab
                            )
                        },
                        onOpenMovie = openMovie,
                        onCheckForUpdate = CheckForUpdateAction(
                            scope, isCheckingForUpdate, isDownloadingUpdate, context, snackbarHostState, availableUpdate
                        ),
                        onDownloadUpdate = { update ->
                            isDownloadingUpdate.value = true
                            scope.launch {
                                val result = withContext(Dispatchers.IO) { downloadUpdateResult(context, update) }
                                isDownloadingUpdate.value = false
                                result.onFailure { showSnackbarMessage(snackbarHostState, "Güncelleme indirilemedi") }
                            }
                        }
                    )
                    AppTab.Watchlist -> WatchlistScreen(watchlistState, isTv, openMovie)
                    AppTab.Player -> playerItem.value?.let { item ->
                        PlayerScreen(
                            item, playerStartPositionMs.longValue,
                            onProgressChange = { movie, positionMs, durationMs, deltaMs, event ->
                                val user = userId.value
                                val movieId = movie.id
                                if (user != null && movieId != null) {
                                    val client = cyvanoAppClient(baseUrl, apiToken)
                                    scope.launch(Dispatchers.IO) {
                                        callApiCatching {
                                            client.movieWatchProgress(user, movieId, positionMs / 1000, durationMs / 1000, deltaMs / 1000, event)
                                        }
                                    }
                                }
                            },
                            onLeave = { positionMs, playing ->
                                miniPlayerState.value = if (playing) MiniPlayerState(item, positionMs) else null
                            },
                            onClose = { selectedTab.value = AppTab.Detail }
                        )
                    }
                }
            }
        }
    }
}

/** Watchlist add or remove answered (captures: refreshWatchlist's holders): say which, then reload the list. */
@Suppress("UNCHECKED_CAST")
internal fun handleWatchlistToggleResponse(
    scope: CoroutineScope, userId: MutableState<*>, watchlistState: MutableState<*>, baseUrl: MutableState<*>,
    apiToken: MutableState<*>, isLoading: MutableState<*>, snackbarHostState: SnackbarHostState, session: SharedPreferences,
    apiSessionName: MutableState<*>, profileText: MutableState<*>, email: MutableState<*>, password: MutableState<*>,
    selectedTab: MutableState<*>, isAlreadyInList: Boolean, response: ApiResponse
) {
    val user = userId as MutableState<Int?>
    val url = baseUrl as MutableState<String>
    val token = apiToken as MutableState<String?>
    val sessionName = apiSessionName as MutableState<String>
    val profile = profileText as MutableState<String>
    val mail = email as MutableState<String>
    val pass = password as MutableState<String>
    val tab = selectedTab as MutableState<AppTab>
    if (logoutIfSessionEnded(Result.success(response), scope, snackbarHostState, user, sessionName, url, token, session, profile, mail, pass, tab)) return
    if (!response.isSuccessful) {
        scope.launch { showSnackbarMessage(snackbarHostState, "Listem güncellenemedi") }
        return
    }
    scope.launch { showWatchlistToggleSnackbar(snackbarHostState, isAlreadyInList) }
    refreshWatchlist(
        user, watchlistState as MutableState<ContentState>, url, token, scope, isLoading as MutableState<Boolean>,
        snackbarHostState, session, sessionName, profile, mail, pass, tab
    )
}

/** Rating answered (captures: loadWatchedHistory's holders): say it was sent, then reload the history. */
@Suppress("UNCHECKED_CAST")
internal fun handleRatingResponse(
    scope: CoroutineScope, snackbarHostState: SnackbarHostState, watchedHistoryPage: MutableIntState, userId: MutableState<*>,
    watchedHistoryState: MutableState<*>, baseUrl: MutableState<*>, apiToken: MutableState<*>, isLoading: MutableState<*>,
    session: SharedPreferences, apiSessionName: MutableState<*>, profileText: MutableState<*>, email: MutableState<*>,
    password: MutableState<*>, selectedTab: MutableState<*>, response: ApiResponse
) {
    val user = userId as MutableState<Int?>
    val url = baseUrl as MutableState<String>
    val token = apiToken as MutableState<String?>
    val sessionName = apiSessionName as MutableState<String>
    val profile = profileText as MutableState<String>
    val mail = email as MutableState<String>
    val pass = password as MutableState<String>
    val tab = selectedTab as MutableState<AppTab>
    if (logoutIfSessionEnded(Result.success(response), scope, snackbarHostState, user, sessionName, url, token, session, profile, mail, pass, tab)) return
    if (!response.isSuccessful) {
        scope.launch { showSnackbarMessage(snackbarHostState, "Puan gönderilemedi") }
        return
    }
    scope.launch { showRatingSentSnackbar(snackbarHostState) }
    reloadWatchedHistory(
        user, watchedHistoryPage, watchedHistoryState as MutableState<ContentState>, url, token, scope,
        isLoading as MutableState<Boolean>, snackbarHostState, session, sessionName, profile, mail, pass, tab
    )
}

/**
 * Genres answered (captures: refreshCategories' holders): fill categoryState, mark them loaded, and
 * preload page 1 of each category that the cache lacks.
 */
@Suppress("UNCHECKED_CAST")
internal fun refreshCategoriesResponse(
    categoriesLoaded: MutableState<*>, categoryState: MutableState<*>, selectedCategory: MutableState<*>,
    categoryMoviesPage: MutableState<*>, categoryMoviesCache: MutableState<*>, categoryMoviesState: MutableState<*>,
    scope: CoroutineScope, mobileCategoryMovieListStates: Map<*, *>, tvCategoryMovieListStates: Map<*, *>,
    snackbarHostState: SnackbarHostState, baseUrl: MutableState<*>, apiToken: MutableState<*>, isLoading: MutableState<*>,
    session: SharedPreferences, userId: MutableState<*>, apiSessionName: MutableState<*>, profileText: MutableState<*>,
    email: MutableState<*>, password: MutableState<*>, selectedTab: MutableState<*>, response: ApiResponse
) {
    val url = baseUrl as MutableState<String>
    val token = apiToken as MutableState<String?>
    if (logoutIfSessionEnded(
            Result.success(response), scope, snackbarHostState, userId as MutableState<Int?>, apiSessionName as MutableState<String>,
            url, token, session, profileText as MutableState<String>, email as MutableState<String>,
            password as MutableState<String>, selectedTab as MutableState<AppTab>
        )
    ) return
    val genres = runCatching {
        check(response.isSuccessful)
        val array = JSONObject(response.body).getJSONArray("data")
        List(array.length()) { array.getJSONObject(it) }.map { CategoryItem(it.getInt("id"), it.optString("name"), it) }
    }.getOrElse {
        scope.launch { showSnackbarMessage(snackbarHostState, "Kategoriler yüklenemedi") }
        return
    }
    (categoryState as MutableState<CategoryState>).value = CategoryState(genres, response.body)
    (categoriesLoaded as MutableState<Boolean>).value = true
    val cache = categoryMoviesCache as MutableState<Map<String, ContentState>>
    val uncached = genres.filter { categoryCacheKey(it.id, 1) !in cache.value }
    if (uncached.isEmpty()) return
    scope.launch {
        val pages = withContext(Dispatchers.IO) { loadUncachedCategoryPages(uncached, url, token) }
        cache.value = cache.value + pages
    }
}
