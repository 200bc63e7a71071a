/*
 * Wires the app's dependencies into Koin. The network module supplies one shared HTTP client, the
 * API proxy built on it, the preference store, the Room database and the schedulers. The data
 * module takes DAOs from that database and builds repositories and view models from them. Each
 * get() is resolved by type when the definition is first requested, so dependencies can sit in
 * either module once both are loaded.
 */
package Sai2D.Girly.wallpaper.di

import Sai2D.Girly.wallpaper.data.db.AppDatabase
import Sai2D.Girly.wallpaper.domain.repository.PhotoRepository
import Sai2D.Girly.wallpaper.domain.repository.RemoteSource
import Sai2D.Girly.wallpaper.data.network.HttpClientFactory
import Sai2D.Girly.wallpaper.network.PinApiService
import Sai2D.Girly.wallpaper.data.prefs.PreferenceStore
import Sai2D.Girly.wallpaper.repository.ApiPhotoDataSource
import Sai2D.Girly.wallpaper.repository.PhotoRepositoryImpl
import Sai2D.Girly.wallpaper.viewmodel.AdsViewModel
import Sai2D.Girly.wallpaper.viewmodel.PhotoViewModel
import Sai2D.Girly.wallpaper.util.scheduler.AppSchedulerProvider
import Sai2D.Girly.wallpaper.util.scheduler.SchedulerProvider
import androidx.room.Room
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

private val networkModule: Module = module {

    // OkHttpClient (Provide Once / Singleton)
    single {
        HttpClientFactory.createHttpClient()
    }

    // Registers the PinApiService proxy, not Retrofit, so any get() for the API interface resolves
    // here. Retrofit requires the base URL to end in "/"; the photo.api.url system property
    // points it at another server.
    single {
        val okHttpClient: OkHttpClient = get()

        Retrofit.Builder()
            .baseUrl(System.getProperty("photo.api.url", "https://api.pinterest.com/v3/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(PinApiService::class.java)
    }

    single { PreferenceStore(androidContext()) }

    single {
        Room.databaseBuilder(
            androidApplication(),
            AppDatabase::class.java,
            "app-database"
        ).allowMainThreadQueries().build()
    }

    // Scheduler Provider
    single<SchedulerProvider> {
        AppSchedulerProvider()
    }
}

private val dataModule: Module = module {

    // Both DAOs come from the single database instance, so they share one connection pool.
    single { get<AppDatabase>().photoDao() }
    single { get<AppDatabase>().favoriteDao() }

    single<PhotoRepository> {
        // The third argument is positional; Koin fills it by the constructor's parameter type.
        PhotoRepositoryImpl(apiService = get(), photoDao = get(), get())
    }

    single<RemoteSource> {
        ApiPhotoDataSource(apiService = get())
    }

    // viewModel definitions are created through the ViewModel machinery, so an instance lasts for
    // its owner's lifetime instead of being a singleton.
    viewModel {
        PhotoViewModel(
            photoRepository = get(),
            schedulerProvider = get()
        )
    }
    viewModel {
        AdsViewModel(
            adsJsonRepository = get(),
            schedulerProvider = get()
        )
    }
}

// All Koin modules of the app, in loading order
val appModules: List<Module> = listOf(networkModule, dataModule)
