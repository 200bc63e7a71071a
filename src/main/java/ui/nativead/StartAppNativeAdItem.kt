/*
 * Binds a StartApp native ad into a Groupie list row. It logs the ad when Timber has a tree, loads
 * its image, fills in the title and star rating, labels the button and registers the card for
 * clicks.
 */
package ui.nativead

import app.ads.R
import com.xwray.groupie.kotlinandroidextensions.GroupieViewHolder
import com.xwray.groupie.kotlinandroidextensions.Item
import com.startapp.sdk.ads.nativead.NativeAdDetails
import kotlinx.android.synthetic.main.native_startapp_layout.view.*
import timber.log.Timber
import ui.utils.loadImageFromUrl
import ui.utils.setVisible

class StartAppNativeAdItem(private val nativeAd: NativeAdDetails) : Item() {

    override fun getLayout(): Int {
        return R.layout.native_startapp_layout
    }

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {

        if (Timber.treeCount() > 0)
            Timber.d(nativeAd.toString())

        val root = viewHolder.itemView

        // A null title leaves titleContainer, txtTitle and ad_stars as they were. The button reads
        // Install for an app and Open otherwise, and it is the one view in the list given with
        // card to registerViewForInteraction.
        with(root) {
            // image
            imageAd.loadImageFromUrl(nativeAd.imageUrl)

            // title and rating
            if (nativeAd.title != null) {
                titleContainer.setVisible()
                txtTitle.text = nativeAd.title
                ad_stars.rating = nativeAd.rating
            }

            // call to action
            button.text = (if (nativeAd.isApp) "Install" else "Open")

            // register view
            nativeAd.registerViewForInteraction(card, listOf(button))
        }
    }
}
