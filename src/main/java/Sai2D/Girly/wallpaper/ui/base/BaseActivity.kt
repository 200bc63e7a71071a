/*
 * Base for screens. A subclass supplies a layout id. onCreate inflates that layout and creates the
 * shared progress dialog. When the layout contains an adLayout view, onCreate also installs the ad
 * manager if none is ready and loads a banner into that view. The loading helpers depend on
 * onCreate having run.
 */
package Sai2D.Girly.wallpaper.ui.base

import android.app.ProgressDialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import app.ads.AdController
import app.ads.VoidCallback
import ads.unity.AdModules
import com.girly.wallpapers.lockscreen.R

abstract class BaseActivity : AppCompatActivity() {

    private var adContainer: LinearLayoutCompat? = null
    /**
     * Calling showLoading or dismissLoading before onCreate throws because this is still unset.
     */
    private lateinit var progressLoadingDialog: ProgressDialog

    abstract fun getLayoutId(): Int

    /**
     * Delegates directly to AdController. The listener and force are passed through unchanged.
     */
    fun showInterstitialAd(listener: VoidCallback, force: Boolean = false) {
        AdController.loadInterstitialWithFallback(this, force, listener)
    }

    /**
     * While the dialog is showing, further calls are ignored and the first message stays.
     */
    fun showLoading(msg: String = getString(R.string.please_wait)) {
        if (!progressLoadingDialog.isShowing) {
            progressLoadingDialog.setMessage(msg)
            progressLoadingDialog.show()
        }
    }

    fun dismissLoading() {
        if (progressLoadingDialog.isShowing) {
            progressLoadingDialog.dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        progressLoadingDialog = ProgressDialog(this)
        // This is null when the layout has no adLayout view.
        adContainer = findViewById(R.id.adLayout)
        // Only screens whose layout has an ad container show a banner
        adContainer?.let { container ->
            if (!AdController.isManagerReady()) {
                // The manager lives in AdController across activities, so the first bannered
                // screen installs it and later screens reuse it.
                AdController.setAdManager(AdModules(this@BaseActivity))
            }
            AdController.loadBanner(this@BaseActivity, container)
        }
    }
}
