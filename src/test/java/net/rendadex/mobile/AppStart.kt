package net.rendadex.mobile

import android.app.NotificationManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import net.rendadex.mobile.ui.MainActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The program's start here (README: "Start"): Robolectric creates APXApplication, the cloud
 * stand-in starts on 127.0.0.1 and the app is pointed at it (cloud target Custom), then
 * MainActivity is launched; the run prints what was done and draws the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@OptIn(KoinInternalApi::class)
class AppStart {
    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication() as APXApplication
        val prefs = app.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE)
        // This is null when the channel was not created; the ?. calls then print null instead of
        // failing.
        val channel = app.getSystemService(NotificationManager::class.java)!!.getNotificationChannel("VideoAlerts")
        println("APXApplication started: Koin definitions=${GlobalContext.get().instanceRegistry.size()}, " +
            "channel=${channel?.id} '${channel?.name}', last_update_check_version=${prefs.getString("last_update_check_version", null)}, " +
            "reconnect_last_recorder_enabled=${prefs.getBoolean("reconnect_last_recorder_enabled", false)}")
        val cloud = startCloud()
        // getInt falls back to 0 when no target was ever stored.
        println("Cloud stand-in at ${cloud.root}; the app's cloud target: ${prefs.getInt("cloud_api_target", 0)} ${prefs.getString("cloud_api_custom_target", null)}")
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The startup screen stays up for a moment before the home list replaces it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        println("MainActivity: ${activity.lifecycle.currentState}, fragments=${activity.supportFragmentManager.fragments.map { it.javaClass.simpleName }}")
        val view = activity.window.decorView
        // coerceAtLeast(1) keeps createBitmap from throwing when the window has no laid-out size.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist for outputStream to open the file.
        val file = File("target/screen.png")
        // PNG is lossless, so the quality argument 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to ${file.absolutePath}")
        cloud.stop()
    }
}
