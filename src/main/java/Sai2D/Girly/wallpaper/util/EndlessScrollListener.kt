package Sai2D.Girly.wallpaper.util

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Calls onLoadMore with the next page number (1, 2, ...) once the grid's last row comes into
 * view. The next call waits until the grid has grown, so a page that adds nothing ends the paging.
 */
abstract class EndlessScrollListener(
    private val layoutManager: StaggeredGridLayoutManager
) : RecyclerView.OnScrollListener() {

    private var currentPage = 0
    private var loadedItemCount = 0
    private var loading = false

    abstract fun onLoadMore(page: Int, totalItemsCount: Int)

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val totalItemCount = layoutManager.itemCount
        if (loading && totalItemCount > loadedItemCount) {
            loading = false
        }
        val lastVisible = layoutManager.findLastVisibleItemPositions(null).maxOrNull() ?: return
        if (!loading && totalItemCount > 0 && lastVisible + layoutManager.spanCount >= totalItemCount) {
            loading = true
            loadedItemCount = totalItemCount
            currentPage++
            onLoadMore(currentPage, totalItemCount)
        }
    }
}
