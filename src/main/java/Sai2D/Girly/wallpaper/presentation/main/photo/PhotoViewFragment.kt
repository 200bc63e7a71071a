package Sai2D.Girly.wallpaper.presentation.main.photo

import Sai2D.Girly.wallpaper.ViewIds
import Sai2D.Girly.wallpaper.model.Photo
import Sai2D.Girly.wallpaper.presentation.main.PhotoViewActivity
import Sai2D.Girly.wallpaper.util.gone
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
import com.bumptech.glide.load.a_2
import com.bumptech.glide.load.o.j_2
import com.bumptech.glide.load.o.q
import com.bumptech.glide.q.e_2
import com.bumptech.glide.q.f_2
import com.bumptech.glide.q.j.h_2
import com.girly.wallpapers.lockscreen.R

/**
 * Shows one photo large. A tap on its container shows an interstitial before anything else opens.
 */
class PhotoViewFragment : Fragment() {
    companion object Factory {
        /**
         * The photo goes in as a Parcelable under "photo", the key g0 reads back.
         */
        fun newInstance(photo: Photo): PhotoViewFragment {
            return PhotoViewFragment().apply {
                m1(Bundle().apply { putParcelable("photo", photo) })
            }
        }
    }

    private var photo: Photo? = null

    override fun g0(savedInstanceState: Bundle?) {
        super.g0(savedInstanceState)

        n()?.let {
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

        // With no photo, nothing is loaded, but the click listener below is still set.
        photo?.also {
            Glide.t(g1()).r(it.path).a(f_2().g(j_2.c)).apply {
                C0(object : e_2<Drawable> {
                    override fun a(
                            e: q?,
                            model: Any?,
                            target: h_2<Drawable>?,
                            isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun b(
                            resource: Drawable?,
                            model: Any?,
                            target: h_2<Drawable>?,
                            dataSource: a_2?,
                            isFirstResource: Boolean
                    ): Boolean {
                        // The loading card is hidden and the photo background is set only from
                        // this callback. Until it runs, both stay as laid out.
                        this@PhotoViewFragment.K()!!.findViewById<CardView>(ViewIds.cardLoading).gone()

                        this@PhotoViewFragment.K()!!.findViewById<RelativeLayout>(ViewIds.containerPhoto)
                                .setBackgroundResource(R.drawable.bg_photo)

                        return false
                    }
                })
            }.A0(K()!!.findViewById<AppCompatImageView>(ViewIds.imgPhoto))
        }

        // photo is read when tapped, not when the listener is set, and its path may be null.
        K()?.findViewById<RelativeLayout>(ViewIds.containerPhoto)?.setOnClickListener {
            (requireActivity() as PhotoViewActivity).showInterstitialAd(object : VoidCallback {
                override fun onComplete() {
                    c.g.a.e_2.a_2(
                            g1(), f.r.h_2.b(photo?.path),
                            object : c.g.a.h.a_2<String> {
                                override fun a(imageView: ImageView, image: String) {
                                    // Each image string given to this callback is loaded into the
                                    // ImageView passed with it.
                                    Glide.t(g1()).r(image).A0(imageView)
                                }
                            }).b()
                }
            })
        }
    }
}
