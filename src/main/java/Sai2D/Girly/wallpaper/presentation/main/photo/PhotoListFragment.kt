/*
 * Shows one album's photos in a two-column staggered grid that fills page by page. onResume asks
 * the view model for the album when no photos are held yet. The observer in onViewCreated stores
 * the distinct list and binds page 0 only if the adapter is empty. Later pages are bound by
 * PhotoScrollListener, which waits two seconds, slices the next 20 photos from the held list and
 * appends them, each page followed by a native ad. Tapping a photo shows an interstitial and then
 * opens PhotoViewActivity with that photo and the album name.
 */
package Sai2D.Girly.wallpaper.presentation.main.photo

import Sai2D.Girly.wallpaper.domain.Photo
import Sai2D.Girly.wallpaper.presentation.main.HomeActivity
import Sai2D.Girly.wallpaper.presentation.main.PhotoViewActivity
import Sai2D.Girly.wallpaper.presentation.main.photo2.PhotoItem
import Sai2D.Girly.wallpaper.state.LoadResult
import Sai2D.Girly.wallpaper.viewmodel.PhotoViewModel
import Sai2D.Girly.wallpaper.util.EndlessScrollListener
import Sai2D.Girly.wallpaper.util.SpaceItemDecoration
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
import com.girly.wallpapers.lockscreen.R
import com.github.ybq.android.spinkit.SpinKitView
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import timber.log.Timber
import ui.utils.setGone
import ui.utils.setVisible

class PhotoListFragment() : Fragment() {
    companion object Factory {
        /**
         * The album name goes in a Bundle under "album", the key onCreate reads back.
         */
        fun newInstance(album: String): PhotoListFragment {
            return PhotoListFragment().apply {
                arguments = Bundle().apply { putString("album", album) }
            }
        }
    }

    private val viewModel by viewModel<PhotoViewModel>()

    private var photos = mutableListOf<Photo>()

    /**
     * Stays null when no arguments were given, in which case onResume loads nothing.
     */
    private var album: String? = null

    /**
     * Kept as a field, so its items outlive a recreated view, and the observer's itemCount check
     * then avoids binding page 0 twice.
     */
    private val adapter = GroupAdapter<GroupieViewHolder>()

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo_list, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            album = it.getString("album")
        }
    }

    override fun onResume() {
        super.onResume()

        album?.let {
            // Loading only while the list is empty keeps a return to this fragment from fetching
            // the album again.
            if (photos.isEmpty()) {
                viewModel.loadAlbumPhotos(it)
            }
        }
    }

    // Pages hold 20 photos each
    private fun sliceOfPage(page: Int): List<Photo> {
        val list = arrayListOf<Photo>()

        if (photos.isNotEmpty()) {
            // Page p covers indices p*20 to p*20+19, clipped to the last photo. With 45 photos,
            // page 1 gives 20..39 and page 2 gives 40..44. Page 3 gives the empty range 60..44, so
            // a page past the end returns an empty list.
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

        // Set before the adapter is attached, since RecyclerView rejects a stable-id change once
        // the adapter has observers.
        adapter.setHasStableIds(true)

        view!!.findViewById<RecyclerView>(R.id.rvPhoto).apply {
            this.layoutManager = layoutManager

            // Lets the layout move items between the two columns to close gaps left by items of
            // different heights.
            layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS

            addItemDecoration(
                SpaceItemDecoration(
                    context,
                    R.dimen.grid_margin
                )
            )

            // With no item animator, appended pages appear without change animations.
            itemAnimator = null

            adapter = this@PhotoListFragment.adapter

            addOnScrollListener(
                PhotoScrollListener(layoutManager, this@PhotoListFragment)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()

        viewModel.searchResults.observe(
            viewLifecycleOwner,
            {
                when (it) {
                    is LoadResult.Loading -> {
                    }

                    is LoadResult.Success<*> -> {
                        // The cast is unchecked; the emission's data is taken to be a list of
                        // Photo.
                        val photos = (it as LoadResult.Success<List<Photo>>).data

                        if (photos.isNotEmpty()) {
                            view?.findViewById<SpinKitView>(R.id.spin_kit)?.setGone()
                        }

                        // The full list is kept here, each photo once. Page 0 is bound with the
                        // first photos; later pages come from onLoadMore, and a later emission
                        // (another page or album stored) binds nothing again.
                        this.photos.clear()
                        this.photos.addAll(photos.distinct())

                        if (adapter.itemCount == 0) bindPhotoItems(sliceOfPage(0))
                    }

                    is LoadResult.Error -> {
                        view?.findViewById<SpinKitView>(R.id.spin_kit)?.setGone()

                        Timber.e(it.throwable)
                    }
                }
            }
        )
    }

    private fun bindPhotoItems(photos: List<Photo>) {
        photos.forEach {
            adapter.add(PhotoItem(it) { photo ->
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

        // A native ad follows each non-empty page, so a slice past the end adds neither photos nor
        // an ad.
        if (photos.isNotEmpty()) {
            AdController.addNativeAd(adapter)
        }
    }

    class PhotoScrollListener(
            layoutManager: StaggeredGridLayoutManager,
            private val fragment: PhotoListFragment
    ) : EndlessScrollListener(layoutManager) {
        override fun onLoadMore(page: Int, totalItemsCount: Int) {
            // The spinner shows at once and is hidden again only after the delayed bind below.
            fragment.view!!.findViewById<SpinKitView>(R.id.spin_kit).setVisible()

            Looper.myLooper()?.let {
                Handler(it).postDelayed({
                    // After 2000 ms the page is sliced from the fragment's held list, so nothing
                    // new is fetched here.
                    fragment.bindPhotoItems(fragment.sliceOfPage(page))

                    fragment.view?.findViewById<SpinKitView>(R.id.spin_kit)?.setGone()
                }, 2000)
            }
        }
    }
}
