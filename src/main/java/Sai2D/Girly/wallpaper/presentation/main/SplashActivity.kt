/*
 * Acts as the app's entry screen: on the first resume it asks Play's update manager whether an
 * update is available and, if so, runs an immediate update flow whose outcome comes back through
 * onActivityResult. When there is no update, the query fails or the device is below Lollipop, it
 * goes straight to navigateNext. navigateNext chooses a route by whether the stored ad setting is
 * blank. When it is not blank, the LiveData observer set up in onCreate waits for the view model's
 * load, then starts ads and opens HomeActivity. When it is blank, settings are synced, ads are
 * started and HomeActivity opens after a 1.5 second delay.
 */
package Sai2D.Girly.wallpaper.presentation.main

import Sai2D.Girly.wallpaper.prefs.AdsPreferences
import Sai2D.Girly.wallpaper.state.LoadResult
import Sai2D.Girly.wallpaper.viewmodel.AdsViewModel
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.ads.AdController
import app.ads.AdsManager
import ads.unity.AdModules
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.girly.wallpapers.lockscreen.R
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Splash screen: on its first resume it runs an update check, then loads ad settings or opens
 * HomeActivity.
 */
class SplashActivity : AppCompatActivity() {
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the update flow's request code is handled here; a declined or failed update shows a
        // toast and still goes on to navigateNext.
        if (requestCode == updateRequestCode) {
            if (resultCode != RESULT_OK) {
                Toast.makeText(this, "Failed to update application", Toast.LENGTH_SHORT).show()
            }

            navigateNext()
        }
    }

    private fun checkForUpdate() {
        // The update query is made only on API 21 and above; older devices skip the check
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val appUpdateManager = AppUpdateManagerFactory.create(this)
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo

            // Start the update flow when an update is available, otherwise go on
            appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
                if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    // An IMMEDIATE flow holds the app until the update ends, and its result
                    // returns to onActivityResult under updateRequestCode.
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo, AppUpdateType.IMMEDIATE, this, updateRequestCode
                    )
                } else {
                    navigateNext()
                }
            }

            appUpdateInfoTask.addOnFailureListener {
                navigateNext()
            }
        } else {
            navigateNext()
        }
    }

    private fun navigateNext() {
        // A non-blank stored value means ad settings are loaded first, and navigation then happens
        // in the liveData observer from onCreate, not in this method.
        if (!AdsPreferences.adsEnable().isBlank()) {
            viewModel.loadAds()
        } else {
            viewModel.syncSettings()

            initAds()

            // The delayed start runs only when the calling thread has a Looper; finish() drops the
            // splash so Back does not return to it.
            Looper.myLooper()?.let { looper ->
                Handler(looper).postDelayed({
                    startActivity<HomeActivity>()
                    finish()
                }, 1500)
            }
        }
    }

    private fun initAds() {
        AdsManager.initMediators(this)

        AdController.preloadInterstitial()

        AdController.preloadNative()
    }

    private val updateRequestCode = 123

    private val viewModel by viewModel<AdsViewModel>()

    // Set by the first resume, so a later one neither checks nor navigates again.
    private var updateChecked = false

    override fun onResume() {
        super.onResume()

        if (!updateChecked) {
            updateChecked = true
            checkForUpdate()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_splash)

        // The ad manager is registered in onCreate, which comes before onResume, so it is in place
        // before any initAds call from navigateNext or the observer.
        AdController.setAdManager(AdModules(this))

        // Loading leaves the splash on screen, while Success and Error take the same path, so a
        // failed ad load still starts ads and opens HomeActivity.
        viewModel.liveData.observe(
            this,
            {
                when (it) {
                    is LoadResult.Loading -> {

                    }

                    is LoadResult.Success<*> -> {
                        initAds()

                        startActivity<HomeActivity>()
                        finish()
                    }

                    is LoadResult.Error -> {
                        initAds()

                        startActivity<HomeActivity>()
                        finish()
                    }
                }
            }
        )
    }
}
