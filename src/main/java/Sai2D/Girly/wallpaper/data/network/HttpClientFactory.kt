package Sai2D.Girly.wallpaper.data.network

import g.x
import java.util.concurrent.TimeUnit

object HttpClientFactory {
    fun createHttpClient(): x {
        // All three duration settings are 60 seconds, set before a() builds.
        return x.b_2()
            .d(60, TimeUnit.SECONDS)
            .c(60, TimeUnit.SECONDS)
            .b(60, TimeUnit.SECONDS)
            .a()
    }
}
