/*
 * Application subclass whose onCreate sets up ads, Timber logging and Koin with appModules, in
 * that order.
 */
package Sai2D.Girly.wallpaper

import android.app.Application
import app.ads.AdsManager
import timber.log.Timber
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import Sai2D.Girly.wallpaper.di.appModules

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AdsManager.initAds(this)
        // Planted after initAds, so Timber calls made during ad setup reach no tree.
        Timber.plant(Timber.DebugTree())
        startKoin {
            androidContext(this@App)
            modules(appModules)
        }
    }
}
