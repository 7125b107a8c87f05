/*
 * Stands in for the application under Robolectric and prepares what a device would already have,
 * before handing over to the app's onCreate.
 */
package net.rendadex.mobile

import android.content.ContentProvider
import android.content.pm.PackageManager
import org.robolectric.Robolectric
import org.robolectric.annotation.internal.DoNotInstrument

/**
 * The application Robolectric creates in place of APXApplication (it picks a "Test" class of the
 * manifest's application by name). Android creates the manifest's content providers before
 * Application.onCreate (the push-messaging library starts from one); Robolectric does not, so
 * this does it and then runs the app's own onCreate. Robolectric also turns System.loadLibrary
 * into a no-op in the classes it instruments, so this class, which it leaves alone, loads the
 * native libraries that APXApplication.onCreate asks for, in the same order.
 */
@DoNotInstrument
class TestAPXApplication : APXApplication() {
    override fun onCreate() {
        for (name in listOf("avutil", "swresample", "avcodec", "avformat", "swscale", "avfilter", "nativeclient")) {
            System.loadLibrary(name)
        }
        // providers is null when the manifest declares none, and the ?. skips it. Each provider is
        // created from its class name under its authority.
        packageManager.getPackageInfo(packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(it.name) as Class<ContentProvider>, it.authority)
        }
        // This runs last, so the libraries and providers exist when the app's own start uses them.
        super.onCreate()
    }
}
