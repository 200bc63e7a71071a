package Sai2D.Girly.wallpaper.di

import Sai2D.Girly.wallpaper.data.db.AppDatabase
import Sai2D.Girly.wallpaper.domain.repository.PhotoRepository
import Sai2D.Girly.wallpaper.domain.repository.RemoteSource
import Sai2D.Girly.wallpaper.sources.network.HttpClientFactory
import Sai2D.Girly.wallpaper.sources.network.api.PinApiService
import Sai2D.Girly.wallpaper.sources.prefs.PreferenceStore
import Sai2D.Girly.wallpaper.sources.repository.ApiPhotoDataSource
import Sai2D.Girly.wallpaper.sources.repository.PhotoRepositoryImpl
import Sai2D.Girly.wallpaper.ui.viewmodel.AdsViewModel
import Sai2D.Girly.wallpaper.ui.viewmodel.PhotoViewModel
import Sai2D.Girly.wallpaper.util.scheduler.AppSchedulerProvider
import Sai2D.Girly.wallpaper.util.scheduler.SchedulerProvider
import androidx.room.Room
import okhttp3.OkHttpClient
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module
import retrofit2.Retrofit

private val networkModule: Module = module {

    // OkHttpClient (Provide Once / Singleton)
    single {
        HttpClientFactory.createHttpClient()
    }

    // Registers the PinApiService proxy, not Retrofit, so any get() for the API interface resolves
    // here. Retrofit requires the base URL to end in "/".
    single {
        val okHttpClient: OkHttpClient = get()

        Retrofit.Builder()
            .baseUrl("https://api.pinterest.com/v3/")
            .client(okHttpClient)
            .addConverterFactory(j.y.a.a_2.f())
            .addCallAdapterFactory(j.x.a.h_2.d())
            .build()
            .create(PinApiService::class.java)
    }

    single { PreferenceStore(i.b.a.b.b.b_2.b(this)) }

    single {
        Room.databaseBuilder(
            i.b.a.b.b.b_2.a(this),
            AppDatabase::class.java,
            "app-database"
        ).e().build()
    }

    // Scheduler Provider
    single<SchedulerProvider> {
        AppSchedulerProvider()
    }
}

private val dataModule: Module = module {

    // Both DAOs come from the one AppDatabase singleton.
    single { get<AppDatabase>().photoDao() }
    single { get<AppDatabase>().favoriteDao() }

    single<PhotoRepository> {
        // The unnamed third argument is resolved by parameter type, so exactly one definition of
        // that type must be loaded.
        PhotoRepositoryImpl(api = get(), photoDao = get(), get())
    }

    single<RemoteSource> {
        ApiPhotoDataSource(api = get())
    }

    viewModel {
        PhotoViewModel(
            repository = get(),
            schedulers = get()
        )
    }
    viewModel {
        AdsViewModel(
            postDataSource = get(),
            schedulers = get()
        )
    }
}

// All Koin modules of the app, in loading order
val appModules: List<Module> = listOf(networkModule, dataModule)
