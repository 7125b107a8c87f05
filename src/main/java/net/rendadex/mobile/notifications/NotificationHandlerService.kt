/*
 * Runs as the JobScheduler job that CloudMessagingService schedules and turns the copied message
 * payload into a custom-layout notification on the "VideoAlerts" channel. onStartJob formats the
 * title, subtitle, start time and metadata into a small and a big RemoteViews. For VIDEO_ALERT
 * messages with an image URL, it launches a coroutine in which fetchBitmap downloads the image
 * with retries, then posts the notification and calls jobFinished. Otherwise it hides the image
 * views and posts at once. The messageId extra serves as both the notification id and the
 * PendingIntent request code.
 */
package net.rendadex.mobile.notifications

import logging.Logger
import android.app.Notification
import android.app.PendingIntent
import android.app.job.JobParameters
import android.app.job.JobService
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.text.Html
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationManagerCompat
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.rendadex.mobile.R
import net.rendadex.mobile.net.HttpClientFactory
import net.rendadex.mobile.ui.MainActivity
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject

class NotificationHandlerService : JobService(), CoroutineScope {
    /**
     * launch below runs on IO threads, so the blocking HTTP call in fetchBitmap stays off the main
     * thread that onStartJob is called on.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO

    private companion object {
        val log = Logger("NotificationHandlerService", 1)
        /**
         * Builds simple HTML in which each field after the first is preceded by <br>. For example,
         * ("Tenant","A") then ("Site","B") gives <b>Tenant:</b> A<br><b>Site:</b> B.
         */
        private fun StringBuilder.appendField(label: String, value: String) {
            if (!isBlank())
                append("<br>")
            append("<b>").append(label).append(":</b> ").append(value)
        }

        /**
         * Returns null only for a null or unparsable URL. Otherwise it tries the request, and if
         * every attempt fails it draws the launcher background drawable into a bitmap as a
         * fallback.
         */
        suspend fun fetchBitmap(service: NotificationHandlerService, url: String?): Bitmap? {
            if (url == null) return null
            val httpUrl = url.toHttpUrlOrNull() ?: return null
            var retries = 0
            while (true) {
                try {
                    HttpClientFactory.getDefaultClient()
                        .newCall(Request.Builder().url(httpUrl).build()).execute().use { response ->
                            val body = response.body
                            val stream = body?.source()?.inputStream()
                            if (response.isSuccessful && stream != null) {
                                // This return leaves fetchBitmap from inside use, which still
                                // closes the response. A body that BitmapFactory cannot decode
                                // makes this return null without a retry.
                                return BitmapFactory.decodeStream(stream)
                            }
                            val error = body?.string()
                            log.v { "Failed to get image:\n$error" }
                        }
                } catch (e: IOException) {
                    log.w { "Failed to get image: ${e.localizedMessage}" }
                }
                // retries counts failed attempts and the sixth failure breaks, so there are at
                // most six tries with five 5000 ms waits between them.
                if (++retries >= 6) {
                    break
                }
                delay(5000)
            }
            return service.getDrawable(R.drawable.ic_launcher_background)?.let {
                val bitmap = Bitmap.createBitmap(it.intrinsicWidth, it.intrinsicHeight, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                it.setBounds(0, 0, canvas.width, canvas.height)
                it.draw(canvas)
                bitmap
            }
        }
    }

    override fun onStartJob(params: JobParameters?): Boolean {
        // True while the image fetch goes on after this returns; it calls jobFinished at its end.
        var fetching = false
        // With null params or extras nothing is posted and false is returned.
        params?.extras?.let { extras ->
            val smallStyle = RemoteViews(packageName, R.layout.small_notification_view)
            val bigStyle = RemoteViews(packageName, R.layout.big_notification_view)
            var title = extras.getString("alertEvent")
            if (!title.isNullOrBlank()) {
                // toBoolean is true only for "true" in any letter case, so any other value leaves
                // the title unchanged.
                extras.getString("isActiveAlert")?.let {
                    if (it.toBoolean()) {
                        title += " " + getString(R.string.msg_active_alert)
                    }
                }
            }

            val locationName = extras.getString("locationName")
            val deviceName = extras.getString("primaryMetadataName")
            // startTime is formatted as epoch milliseconds. A missing or non-numeric value leaves
            // time null for both time views.
            val time = extras.getString("startTime")?.toLongOrNull()?.let { startTime ->
                val hourFormat = if (DateFormat.is24HourFormat(this@NotificationHandlerService)) "HH" else "hh"
                // The skeleton lets the platform order the date and time fields for the current
                // locale, with hours in 24- or 12-hour form per the user setting.
                val pattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "MMddyyyy $hourFormat:mm:ss a z")
                SimpleDateFormat(pattern, Locale.getDefault()).run {
                    extras.getString("timeZone")?.let {
                        log.d { "Setting time zone '$it'" }
                        // TimeZone.getTimeZone resolves an unknown id to GMT. Without a timeZone
                        // extra, the formatter keeps the default zone.
                        timeZone = TimeZone.getTimeZone(it)
                    }
                    format(startTime)
                }
            }

            // Small
            smallStyle.setTextViewText(R.id.m_notification_title, title)
            // Nulls and blanks are dropped and the rest joined with ", ". For example, location
            // "Lobby" and a blank device give "Lobby".
            val subTitle = listOf(locationName, deviceName).filterNotNull().filterNot { it.isBlank() }.joinToString()
            smallStyle.setTextViewText(R.id.m_notification_subtitle, subTitle)
            smallStyle.setTextViewText(R.id.m_notification_time, time)

            // Big
            bigStyle.setTextViewText(R.id.b_small_text, title)

            val tenantName = extras.getString("tenantName")
            // Expects a JSON array of objects with name and value. An entry with a blank or
            // missing field (optString gives "") is dropped, and a missing extra gives an empty
            // list.
            val metadata = extras.getString("metadata")?.let {
                JSONArray(it).let { array ->
                    (0 until array.length()).asSequence()
                        .map { index -> array.get(index) }
                        .mapNotNullTo(ArrayList<Pair<String, String>>(array.length())) { item ->
                            val entry = item as JSONObject
                            val name = entry.optString("name")
                            val value = entry.optString("value")
                            if (name.isBlank() || value.isBlank()) null
                            else name to value
                        }
                }
            } ?: emptyList()

            // With metadata, the tenant, location and metadata lines go into the HTML text view,
            // and both single-line metadata views are hidden.
            if (metadata.isNotEmpty()) {
                StringBuilder().apply {
                    tenantName?.let {
                        appendField(getString(R.string.label_tenant_name), it)
                    }
                    locationName?.let {
                        appendField(getString(R.string.label_location_name), it)
                    }

                    metadata.forEach {
                        appendField(it.first, it.second)
                    }
                }.toString().let {
                    bigStyle.setTextViewText(R.id.b_text, Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY))
                    bigStyle.setViewVisibility(R.id.b_metadata, View.GONE)
                    bigStyle.setViewVisibility(R.id.b_primary_metadata, View.GONE)
                }
            } else {
                // Use 'primary metadata 'label and value
                val primaryMetadata = listOfNotNull(tenantName, locationName).filterNot { it.isBlank() }.joinToString(": ")
                // Without metadata, the text view and divider are hidden and tenant and location
                // share one line. For example, "North" and "Lobby" give "North: Lobby", and one
                // blank part leaves only the other.
                bigStyle.setViewVisibility(R.id.b_text, View.GONE)
                bigStyle.setViewVisibility(R.id.b_divider, View.GONE)
                if (primaryMetadata.isBlank())
                    bigStyle.setViewVisibility(R.id.b_metadata, View.GONE)
                else
                    bigStyle.setTextViewText(R.id.b_metadata, primaryMetadata)

                // The device name gets its own line, hidden when null or blank.
                if (deviceName.isNullOrBlank())
                    bigStyle.setViewVisibility(R.id.b_primary_metadata, View.GONE)
                else
                    bigStyle.setTextViewText(R.id.b_primary_metadata, deviceName)
            }

            // Common
            extras.getString("alertGroupName")?.takeIf { it.isNotBlank() }?.let {
                // When alertGroupName is missing or blank, b_precinct keeps whatever text the
                // layout gives it.
                bigStyle.setTextViewText(R.id.b_precinct, getString(R.string.label_alert_group) + ": " + it)
            }
            bigStyle.setTextViewText(R.id.b_time, time)

            Notification.Builder(this, "VideoAlerts")
                .setSmallIcon(R.drawable.ic_gatherings_icon_states)
                .setStyle(Notification.DecoratedCustomViewStyle())
                .setCustomContentView(smallStyle)
                .setCustomBigContentView(bigStyle)
                .apply {
                    // getInt gives 0 when messageId is absent.
                    val id = extras.getInt("messageId")
                    val type = extras.getString("category")
                    when (type) {
                        "VIDEO_ALERT" -> {
                            // Using the message id as the request code keeps the PendingIntents of
                            // different messages apart, and the whole payload travels to
                            // MainActivity with the VIEW_VIDEO action.
                            val pendingIntent: PendingIntent = PendingIntent.getActivity(
                                this@NotificationHandlerService, id,
                                Intent(this@NotificationHandlerService, MainActivity::class.java).apply {
                                    action = "VIEW_VIDEO"
                                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

                                    putExtra("NotificationPayload", extras)
                                }, PendingIntent.FLAG_IMMUTABLE
                            )

                            addAction(R.drawable.ic_video_card, getString(R.string.msg_view_video), pendingIntent)
                            setContentIntent(pendingIntent)
                        }
                        else -> Unit
                    }

                    val imageUrl = extras.getString("imageUrl")
                    // fetching is set before launch, so onStartJob returns true and the job stays
                    // alive until the coroutine calls jobFinished.
                    if (type == "VIDEO_ALERT" && !imageUrl.isNullOrBlank()) {
                        fetching = true
                        launch {
                            val image: Bitmap? = fetchBitmap(this@NotificationHandlerService, imageUrl)
                            if (image != null) {
                                // The image goes into both views before build(), so the posted
                                // notification carries it. A null result hides the image and
                                // divider instead.
                                smallStyle.setImageViewBitmap(R.id.m_notification_icon, image)
                                bigStyle.setImageViewBitmap(R.id.b_image, image)
                            } else {
                                bigStyle.setViewVisibility(R.id.b_image, View.GONE)
                                bigStyle.setViewVisibility(R.id.b_divider, View.GONE)
                            }
                            NotificationManagerCompat.from(this@NotificationHandlerService).notify(id, build())
                            // false tells the scheduler not to reschedule the job.
                            jobFinished(params, false)
                        }
                    } else {
                        bigStyle.setViewVisibility(R.id.b_image, View.GONE)
                        bigStyle.setViewVisibility(R.id.b_divider, View.GONE)
                        NotificationManagerCompat.from(this@NotificationHandlerService).notify(id, build())
                        jobFinished(params, false)
                    }
                }
        }
        return fetching
    }

    override fun onStopJob(params: JobParameters?): Boolean {
        // A job stopped mid-fetch is dropped rather than rescheduled.
        return false
    }
}
