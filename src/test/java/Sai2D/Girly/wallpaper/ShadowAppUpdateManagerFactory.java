package Sai2D.Girly.wallpaper;

import android.content.Context;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Hands the app play core's own FakeAppUpdateManager, since the Play Store is not here; it
 * reports an update when a test sets updateAvailable.
 */
@Implements(AppUpdateManagerFactory.class)
public class ShadowAppUpdateManagerFactory {
    static boolean updateAvailable;
    static FakeAppUpdateManager manager;

    @Implementation
    protected static AppUpdateManager create(Context context) {
        manager = new FakeAppUpdateManager(context);
        if (updateAvailable) {
            manager.setUpdateAvailable(2);
        }
        return manager;
    }
}
