package com.cyvano.app

// Passes the captured watchlist item to the click callback.
internal class WatchlistItemClick(
    val onWatchlistItemClick: (ContentItem) -> Unit,
    val item: ContentItem,
) : () -> Unit {
    /**
     * The item is bound at construction, so every click reports that same item.
     */
    override fun invoke() =
        onClick()

    fun onClick() =
        onWatchlistItemClick(item)
}
