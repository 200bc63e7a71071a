/*
 * Shows a single photo passed in through the arguments. onViewCreated loads the photo's path with
 * Glide into the image view, and once the image is ready it hides the loading card and sets the
 * container background. A tap on the container first asks PhotoViewActivity to show an
 * interstitial. Only when that completes does it open a full-screen StfalconImageViewer over the
 * same path.
 */
package Sai2D.Girly.wallpaper.presentation.main.photo

import Sai2D.Girly.wallpaper.domain.Photo
import Sai2D.Girly.wallpaper.presentation.main.PhotoViewActivity
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import app.ads.VoidCallback
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.girly.wallpapers.lockscreen.R
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import ui.utils.setGone

class PhotoViewFragment : Fragment() {
    companion object Factory {
        /**
         * The photo goes in as a Parcelable under "photo", the key onCreate reads back.
         */
        fun newInstance(photo: Photo): PhotoViewFragment {
            return PhotoViewFragment().apply {
                arguments = Bundle().apply { putParcelable("photo", photo) }
            }
        }
    }

    /**
     * Null when the arguments hold no photo; in that case the Glide load in onViewCreated is
     * skipped.
     */
    private var photo: Photo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            photo = it.getParcelable("photo")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_photo_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        photo?.also {
            // DiskCacheStrategy.DATA keeps the fetched source data on disk, so later loads of the
            // same path can be served from the disk cache.
            Glide.with(requireContext()).load(it.path).apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.DATA)).apply {
                listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // Returning false leaves failure handling to Glide, and the loading card
                        // stays shown.
                        return false
                    }

                    override fun onResourceReady(
                            resource: Drawable?,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // The loading card is hidden and the photo background is set only from
                        // this callback. Until it runs, both stay as laid out; once the view is
                        // gone there is nothing to update.
                        this@PhotoViewFragment.view?.findViewById<CardView>(R.id.cardLoading)?.setGone()

                        this@PhotoViewFragment.view?.findViewById<RelativeLayout>(R.id.containerPhoto)
                                ?.setBackgroundResource(R.drawable.bg_photo)

                        // Returning false lets Glide still put the drawable into imgPhoto itself.
                        return false
                    }
                })
            }.into(view.findViewById<AppCompatImageView>(R.id.imgPhoto))
        }

        // The cast ties this fragment to PhotoViewActivity as its host, and the viewer opens only
        // from onComplete, after the ad flow ends.
        view.findViewById<RelativeLayout>(R.id.containerPhoto)?.setOnClickListener {
            (requireActivity() as PhotoViewActivity).showInterstitialAd(object : VoidCallback {
                override fun onComplete() {
                    StfalconImageViewer.Builder(
                            requireContext(), listOf(photo?.path),
                            object : ImageLoader<String> {
                                // Each viewer image is loaded through Glide into the viewer's own
                                // ImageView, without the disk cache option set above.
                                override fun loadImage(imageView: ImageView, image: String) {
                                    Glide.with(requireContext()).load(image).into(imageView)
                                }
                            }).show()
                }
            })
        }
    }
}
