package Sai2D.Girly.wallpaper

import android.app.Application
import app.ads.c_2
import k.a.a_2
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import Sai2D.Girly.wallpaper.di.AppModules

class App : Application() {
    override fun onCreate() {
        // Runs before startKoin, so these two calls cannot get anything from the Koin modules.
        super.onCreate()
        c_2.a_5.a(this)
        a_2.e(a_2.b_2())
        startKoin {
            androidContext(this@App)
            modules(AppModules.getModules())
        }
    }
}
