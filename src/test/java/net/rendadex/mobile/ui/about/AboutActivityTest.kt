/*
 * Launches AboutActivity with an explicit intent, then checks the version line and that its button
 * finishes the activity.
 */
package net.rendadex.mobile.ui.about

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import net.rendadex.mobile.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    // Koin is process-wide and Robolectric creates the app again for every test.
    @After
    fun stopApp() {
        stopKoin()
    }

    @Test
    fun showsTheVersionAndItsButtonClosesIt() {
        val intent = Intent(RuntimeEnvironment.getApplication(), AboutActivity::class.java)
        val activity = Robolectric.buildActivity(AboutActivity::class.java, intent).setup().get()
        // The expected text joins the version name and, in brackets, the version code.
        assertEquals("Version 3.1.2 (312001)", activity.findViewById<TextView>(R.id.versionText)!!.text.toString())
        activity.findViewById<Button>(R.id.button)!!.performClick()
        // isFinishing turns true once finish() is called, before Robolectric destroys the
        // activity.
        assertTrue(activity.isFinishing)
    }
}
