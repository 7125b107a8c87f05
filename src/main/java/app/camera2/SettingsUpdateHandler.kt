/*
 * A flow collector whose behavior is chosen by kind. Kind 0 stores each emitted string as a
 * PushRegistrar's device token, and kind 1 puts emitted alert rules into a
 * NotificationSettingsActivity's adapter. Any other kind writes the value into a Ref.ObjectRef and
 * stops the flow after its first emission. target must have the type that goes with kind, or the
 * cast throws.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.camera2

import app.event.AlertRule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock
import net.rendadex.mobile.ui.notifications.NotificationSettingsActivity
import kotlin.jvm.internal.Ref

class SettingsUpdateHandler(
    private val kind: Int,
    private val target: Any,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            NotificationType.TOKEN -> applyValue(value as String?)
            NotificationType.ALERT_RULES -> {
                applyRules(value as List<AlertRule>)
            }
            else -> {
                // Keeps the first value and stops collecting
                (target as Ref.ObjectRef<Any?>).element = value
                // AbortFlowException is internal to kotlinx; the file-level suppression lets it be
                // referenced here.
                throw AbortFlowException(this)
            }
        }
    }

    private suspend fun applyValue(value: String?) {
        PushRegistrar.LOG.info("applyValue on ${Thread.currentThread().name}")
        // A null value leaves deviceToken unchanged.
        if (value == null) return
        val registrar = target as PushRegistrar
        // The write happens under the registrar's mutex, but registered is read below without
        // it.
        registrar.tokenLock.withLock {
            PushRegistrar.LOG.info("Storing value on ${Thread.currentThread().name}")
            registrar.deviceToken = value
        }
        // Re-registration runs only for a registrar that is already registered, in a new IO scope,
        // so emit returns without waiting for it.
        if (registrar.registered) {
            PushRegistrar.LOG.info("Applying settings on ${Thread.currentThread().name}")
            CoroutineScope(Dispatchers.IO).launch {
                PushRegistrar.registerDevice(registrar)
            }
        }
    }

    private suspend fun applyRules(alertRules: List<AlertRule>) {
        val activity = target as NotificationSettingsActivity
        activity.adapter.rules = alertRules
        // The whole list is redrawn after its rules are replaced.
        activity.adapter.notifyDataSetChanged()
    }

    /**
     * These values match the kind constructor argument.
     */
    private object NotificationType {
        const val TOKEN = 0
        const val ALERT_RULES = 1
    }
}
