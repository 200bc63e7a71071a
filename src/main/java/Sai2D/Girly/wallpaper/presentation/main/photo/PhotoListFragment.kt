package Sai2D.Girly.wallpaper.presentation.main.photo

import Sai2D.Girly.wallpaper.ViewIds
import Sai2D.Girly.wallpaper.model.Photo
import Sai2D.Girly.wallpaper.presentation.main.HomeActivity
import Sai2D.Girly.wallpaper.presentation.main.PhotoViewActivity
import Sai2D.Girly.wallpaper.presentation.main.photo2.PhotoItem
import Sai2D.Girly.wallpaper.ui.state.LoadResult
import Sai2D.Girly.wallpaper.ui.viewmodel.PhotoViewModel
import Sai2D.Girly.wallpaper.util.EndlessScrollListener
import Sai2D.Girly.wallpaper.util.SpaceItemDecoration
import Sai2D.Girly.wallpaper.util.gone
import Sai2D.Girly.wallpaper.util.visible
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.ads.AdController
import app.ads.VoidCallback
import c.h.a.c_2
import c.h.a.f_2
import com.girly.wallpapers.lockscreen.R
import com.github.ybq.android.spinkit.SpinKitView
import f.r.h_2
import k.a.a_2
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows one album in a two-column staggered grid, adding 20 photos at a time as the user scrolls.
 */
class PhotoListFragment() : Fragment() {
    companion object Factory {
        /**
         * The album name goes in a Bundle under "album", the key g0 reads back.
         */
        fun newInstance(album: String): PhotoListFragment {
            return PhotoListFragment().apply {
                m1(Bundle().apply { putString("album", album) })
            }
        }
    }

    private val viewModel by viewModel<PhotoViewModel>()

    private var photos = mutableListOf<Photo>()

    private var album: String? = null

    private val adapter = c_2<f_2>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo_list, container, false)
    }

    override fun g0(savedInstanceState: Bundle?) {
        super.g0(savedInstanceState)

        n()?.let {
            album = it.getString("album")
        }
    }

    override fun B0() {
        super.B0()

        // Nothing loads without an album, or once photos already holds data, so repeat calls don't
        // refetch.
        album?.let {
            if (photos.isEmpty()) {
                viewModel.loadAlbumPhotos(it)
            }
        }
    }

    // Pages hold 20 photos each
    private fun sliceOfPage(page: Int): List<Photo> {
        val list = arrayListOf<Photo>()

        if (photos.isNotEmpty()) {
            // Example with 45 photos: page 2 gives end = min(59, 44) = 44, so indices 40..44. Page
            // 3 gives 60..44, an empty range, so an empty list.
            val end = ((page + 1) * 20 - 1).coerceAtMost(photos.size - 1)

            for (i in page * 20..end) {
                list.add(photos[i])
            }
        }

        return list
    }

    /**
     * Setup Recyclerview
     */
    private fun setupRecyclerView() {
        val layoutManager = StaggeredGridLayoutManager(
            2,
            RecyclerView.VERTICAL
        )

        adapter.v(true)

        K()!!.findViewById<RecyclerView>(ViewIds.rvPhoto).apply {
            this.layoutManager = layoutManager

            layoutManager.I2(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS)

            h(
                SpaceItemDecoration(
                    context,
                    R.dimen.grid_margin
                )
            )

            // With no animator, appended items appear without animation.
            itemAnimator = null

            adapter = this@PhotoListFragment.adapter

            l(
                PhotoScrollListener(layoutManager, this@PhotoListFragment, layoutManager)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        viewModel.searchResults.observe(
            L(),
            {
                when (it) {
                    is LoadResult.Loading -> {
                    }

                    is LoadResult.Success<*> -> {
                        // Unchecked cast: the success data is assumed to be a List<Photo>.
                        val photos = (it as LoadResult.Success<List<Photo>>).data

                        if (photos.isNotEmpty()) {
                            // An empty album leaves the spinner showing.
                            K()?.findViewById<SpinKitView>(ViewIds.spin_kit)?.gone()
                        }

                        // The full list is kept here. Only page 0 is bound now, and later pages
                        // come from onLoadMore.
                        this.photos.clear()
                        this.photos.addAll(h_2.q(photos))

                        bindPhotoItems(sliceOfPage(0))
                    }

                    is LoadResult.Error -> {
                        K()?.findViewById<SpinKitView>(ViewIds.spin_kit)?.gone()

                        a_2.c((it as LoadResult.Error).throwable)
                    }
                }
            }
        )
    }

    private fun bindPhotoItems(photos: List<Photo>) {
        photos.forEach {
            adapter.y(PhotoItem(it) { photo ->
                (requireActivity() as HomeActivity).showInterstitialAd(object : VoidCallback {
                    override fun onComplete() {
                        requireActivity().startActivity<PhotoViewActivity>(
                            "photo" to photo,
                            "album" to album
                        )
                    }
                })
            })
        }

        // One native ad follows each non-empty page, so a page past the end adds none.
        if (photos.isNotEmpty()) {
            AdController.addNativeAd(adapter)
        }
    }

    class PhotoScrollListener(
            layoutManager: StaggeredGridLayoutManager,
            private val fragment: PhotoListFragment,
            layoutManager1: StaggeredGridLayoutManager
    ) : EndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
            fragment.K()!!.findViewById<SpinKitView>(ViewIds.spin_kit).visible()

            Looper.myLooper()?.let {
                // The next page is bound 2 s later, with the spinner shown until then.
                Handler(it).postDelayed({
                    fragment.bindPhotoItems(fragment.sliceOfPage(page))

                    fragment.K()?.findViewById<SpinKitView>(ViewIds.spin_kit)?.gone()
                }, 2000)
            }
        }
    }
}
