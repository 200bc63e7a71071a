package ui.nativead

import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import app.ads.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import com.facebook.ads.AdOptionsView
import com.facebook.ads.MediaView
import com.facebook.ads.NativeAd
import kotlinx.android.synthetic.main.layout_fan_native_container.view.*

class FanNativeAdItem(private val nativeAd: NativeAd) : Item() {
    // Layout resource inflated for this list item.
    override fun getLayout(): Int {
        return R.layout.layout_fan_native_container
    }

    // Inflates a new item_row_native_fb view on every bind and puts it in native_ad_container in
    // place of the view of an earlier bind.
    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(viewHolder.itemView) {

            val inflater = LayoutInflater.from(context)
            // Add the ad view to the item's ad container
            val adView = inflater.inflate(R.layout.item_row_native_fb, native_ad_container, false) as LinearLayout
            native_ad_container.removeAllViews()
            native_ad_container.addView(adView)

            // Add the AdChoices view.
            val adChoicesContainer = adView.findViewById<LinearLayout>(R.id.ad_choices_container)
            val adOptionsView = AdOptionsView(context, nativeAd, native_ad_container)
            // Clearing the container first leaves exactly one AdOptionsView in it.
            adChoicesContainer.removeAllViews()
            adChoicesContainer.addView(adOptionsView, 0)

            // Create native UI using the ad metadata.
            val nativeAdTitle = adView.findViewById<TextView>(R.id.native_ad_title)
            val nativeAdMedia = adView.findViewById<MediaView>(R.id.native_ad_media)
            val nativeAdSocialContext = adView.findViewById<TextView>(R.id.native_ad_social_context)
            val nativeAdBody = adView.findViewById<TextView>(R.id.native_ad_body)
            val sponsoredLabel = adView.findViewById<TextView>(R.id.native_ad_sponsored_label)
            val nativeAdCallToAction = adView.findViewById<Button>(R.id.native_ad_call_to_action)

            // Setting the Text.
            nativeAdTitle.text = nativeAd.advertiserName
            nativeAdBody.text = nativeAd.adBodyText
            nativeAdSocialContext.text= nativeAd.adSocialContext
            // INVISIBLE rather than GONE keeps the button's space, so the row layout does not
            // shift.
            nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            nativeAdCallToAction.text = nativeAd.adCallToAction
            sponsoredLabel.text = nativeAd.sponsoredTranslation

            // Register the Title and CTA button to listen for clicks.
            val clickableViews = ArrayList<View>()
            clickableViews += nativeAdTitle
            clickableViews += nativeAdCallToAction
            // Only the title and call-to-action button react to clicks. The media view is passed
            // separately as the ad's media.
            nativeAd.registerViewForInteraction(adView, nativeAdMedia, clickableViews)
        }
    }
}
