/*
 * Enumerates the backend actions the app can call, each carrying a snake_case path and an HTTP
 * method. Entries that pass only a path get the constructor's POST default, so GET has to be named
 * explicitly wherever it is wanted. Among the shown entries, that happens only for Root and the
 * four device-tracking calls.
 */
package com.cyvano.app.data.remote

/** Backend API actions together with the HTTP method each one uses. */
enum class ApiEndpoint(val path: String, val method: HttpMethod = HttpMethod.POST) {

    // System / config
    Root("", HttpMethod.GET),
    /**
     * From here until the device-tracking group, every entry passes only a path, so changing the
     * default in the constructor would change the method of all of them at once.
     */
    AppDetails("app_details"),
    PlayerSettings("player_settings"),
    PaymentSettings("payment_settings"),

    // Auth
    Login("login"),
    Signup("signup"),
    Logout("logout"),
    LoginSocial("login_social"),
    ForgotPassword("forgot_password"),

    // User
    Dashboard("dashboard"),
    Profile("profile"),
    ProfileUpdate("profile_update"),
    AccountDelete("account_delete"),
    CheckUserPlan("check_user_plan"),

    // Catalog discovery
    Home("home"),
    HomeCollections("home_collections"),
    Languages("languages"),
    Genres("genres"),
    LangGenreCatList("lang_genre_cat_list"),
    Search("search"),

    // Movies
    Movies("movies"),
    /**
     * Path strings are independent of the constant names: renaming a constant such as
     * MoviesByLanguage leaves the path movies_by_language unchanged, while editing the string
     * changes it.
     */
    MoviesByLanguage("movies_by_language"),
    MoviesByGenre("movies_by_genre"),
    MoviesDetails("movies_details"),
    MoviesFilter("movies_filter"),
    MovieComments("movie_comments"),
    MovieCommentAdd("movie_comment_add"),
    MovieRatingAdd("movie_rating_add"),
    MovieViewAdd("movie_view_add"),
    WatchedHistory("watched_history"),
    MovieWatchProgress("movie_watch_progress"),

    // Shows
    Shows("shows"),
    ShowsByLanguage("shows_by_language"),
    ShowsByGenre("shows_by_genre"),
    ShowDetails("show_details"),
    Seasons("seasons"),
    Episodes("episodes"),
    EpisodesRecentlyWatched("episodes_recently_watched"),
    ShowsFilter("shows_filter"),

    // Sports
    SportsCategory("sports_category"),
    Sports("sports"),
    SportsByCategory("sports_by_category"),
    SportsDetails("sports_details"),
    SportsFilter("sports_filter"),

    // Live TV
    LiveTvCategory("livetv_category"),
    LiveTv("livetv"),
    LiveTvByCategory("livetv_by_category"),
    LiveTvDetails("livetv_details"),
    LiveTvFilter("livetv_filter"),

    // Watchlist / people
    MyWatchlist("my_watchlist"),
    WatchlistAdd("watchlist_add"),
    WatchlistRemove("watchlist_remove"),
    ActorDetails("actor_details"),
    DirectorDetails("director_details"),

    // Subscription / payment
    SubscriptionPlan("subscription_plan"),
    TransactionAdd("transaction_add"),
    ApplyCouponCode("apply_coupon_code"),
    StripeTokenGet("stripe_token_get"),
    GetBraintreeToken("get_braintree_token"),
    BraintreeCheckout("braintree_checkout"),
    GetPaytmTokenId("get_paytm_token_id"),
    GetCashfreeToken("get_cashfree_token"),
    GetPayuHashNew("get_payu_hash_new"),
    CoingatePay("coingate_pay"),
    CoingatePaymentStatus("coingate_payment_status"),
    MolliePay("mollie_pay"),
    MolliePaymentStatus("mollie_payment_status"),
    PaystackTokenGet("paystack_token_get"),

    // Device tracking
    UserDeviceLimitReached("user_device_limit_reached", HttpMethod.GET),
    UserActiveDeviceList("user_active_device_list", HttpMethod.GET),
    LogoutUserRemotely("logout_user_remotely", HttpMethod.GET),
    CheckUserRemotelyLogoutOrNot("check_user_remotely_logout_or_not", HttpMethod.GET),
}
