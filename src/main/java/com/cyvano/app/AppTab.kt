/*
 * Lists the app's screens, each with a Turkish label and an optional drawable icon.
 */
package com.cyvano.app

import androidx.annotation.DrawableRes

enum class AppTab(val label: String, @DrawableRes val iconRes: Int?) {
    Home("Ana", R.drawable.ic_nav_home),
    Movies("Filmler", R.drawable.ic_nav_movies),
    Search("Ara", R.drawable.ic_top_search),
    Categories("Kategoriler", R.drawable.ic_nav_category),
    /**
     * Detail, Watchlist and Player have no icon, so iconRes can be null.
     */
    Detail("Detay", null),
    Account("Hesap", R.drawable.ic_nav_profile),
    Watchlist("Listem", null),
    Player("İzle", null)
}
