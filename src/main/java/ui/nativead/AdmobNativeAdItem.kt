package ui.nativead

import android.widget.Button
import app.ads.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import com.bumptech.glide.Glide
import com.google.android.gms.ads.nativead.NativeAd
import kotlinx.android.synthetic.main.item_row_native_ad.view.*
import ui.utils.setGone
import ui.utils.setInvisible
import ui.utils.setVisible

class AdmobNativeAdItem(private val nativeAd: NativeAd) : Item() {
    override fun getLayout(): Int {
        return R.layout.item_row_native_ad
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(viewHolder.itemView) {
            // The asset views are registered before setNativeAd runs at the end, so the ad is
            // bound to these views.
            val adView = nativeAdView
            // Register the view used for each individual asset.
            adView.mediaView = ad_media
            adView.callToActionView = ad_call_to_action
            adView.iconView = ad_app_icon

            // These assets aren't guaranteed to be in every NativeAd, so it's important to
            // check before trying to display them.
            if (nativeAd.callToAction == null) {
                // INVISIBLE keeps the button's space, while a missing icon below uses GONE and
                // gives up its space.
                adView.callToActionView.setInvisible()
            } else {
                adView.callToActionView.setVisible()
                (adView.callToActionView as Button).text = nativeAd.callToAction
            }

            if (nativeAd.icon == null) {
                adView.iconView.setGone()
            } else {
                adView.iconView.setVisible()
                Glide.with(context)
                    .load(nativeAd.icon.uri)
                    .into(ad_app_icon)
            }

            // Assign native ad object to the native view.
            adView.setNativeAd(nativeAd)
        }
    }
}
