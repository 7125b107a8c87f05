/*
 * Bridges Firebase Cloud Messaging to the app. A new token is written into the token flow held by
 * the MessagingInitializer from the Koin container. Each data message is copied into a
 * PersistableBundle and scheduled with JobScheduler as a job for NotificationHandlerService, which
 * needs network and builds the notification.
 */
package net.rendadex.mobile.notifications

import app.camera2.MessagingInitializer
import logging.Logger
import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import org.koin.core.context.GlobalContext

class CloudMessagingService : FirebaseMessagingService() {
    private companion object {
        val log = Logger("CloudMessagingService", 1)
    }

    override fun onNewToken(token: String) {
        // A new token (the old one was deleted at sign-out) goes to the registrar's token flow.
        GlobalContext.get().get<MessagingInitializer>().mutableToken.value = token
        log.d { "New token received" }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        val extras = PersistableBundle()
        // Every data entry is copied as a string, so the job receives the whole payload.
        message.data.forEach { (key, value) -> extras.putString(key, value) }

        log.v { "Message received: ${message.data}" }

        // The hash of the message id becomes both the job id and the stored messageId extra. A
        // null messageId gives 0.
        val id = (message.messageId?.hashCode() ?: 0).also {
            extras.putInt("messageId", it)
        }

        val job = JobInfo.Builder(id, ComponentName(this, NotificationHandlerService::class.java))
            .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
            .setExtras(extras)

        // From API 33 the job is expedited. Older versions mark it important while foreground and
        // as prefetch instead, with the same network-size estimate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            job.setExpedited(true).setEstimatedNetworkBytes(3145728, 1024)
        } else {
            job.setImportantWhileForeground(true)
                .setEstimatedNetworkBytes(3145728, 1024)
                .setPrefetch(true)
        }

        (getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler).schedule(job.build())
    }
}
