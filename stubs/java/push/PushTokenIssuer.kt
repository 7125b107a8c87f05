// Stand-in for the push service's token issuing and delivery, which need its servers (not
// reachable here). The push-messaging library (firebase-messaging, real) gets the device's token
// from its instance-id component; this registrar, listed in the manifest as the library lists
// its own, hands it one that issues a token per app instance and keeps it until it is deleted.
// [PushService.send] delivers a data message to the app holding a token as the push service
// does: as a high-priority message handed to the library's own broadcast processing, which
// starts the app's messaging service.
package push

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.messaging.FcmBroadcastProcessor
import java.security.SecureRandom
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class PushTokenIssuer : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstanceIdInternal::class.java).add(Dependency.required(FirebaseApp::class.java))
            .factory { PushService.Instance(it.get(FirebaseApp::class.java).applicationContext) }.build()
    )
}

object PushService {
    /** The tokens in force, with the app that holds each. */
    private val issued = ConcurrentHashMap<String, Context>()
    private val random = SecureRandom()

    private fun secret() = ByteArray(16).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }

    /** Sends a data message to the app holding [token]; false when no app holds it (not registered). */
    fun send(token: String, messageId: String, data: Map<String, String>): Boolean {
        val context = issued[token] ?: return false
        // Carries only the message id and data, without the sender or sent-time extras the push
        // service adds.
        val intent = Intent("com.google.android.c2dm.intent.RECEIVE").setPackage(context.packageName)
            .addFlags(Intent.FLAG_RECEIVER_FOREGROUND).putExtra("google.message_id", messageId)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        FcmBroadcastProcessor(context).process(intent)
        return true
    }

    class Instance(private val context: Context) : FirebaseInstanceIdInternal {
        private val id = secret()
        private var token: String? = null
        private val listeners = CopyOnWriteArrayList<FirebaseInstanceIdInternal.NewTokenListener>()

        override fun getId() = id

        /** The token in force, or a new one (told to the listeners) when there is none. */
        override fun getToken(): String {
            val (current, isNew) = synchronized(this) {
                token?.let { it to false } ?: "$id:${secret()}".also { token = it; issued[it] = context }.let { it to true }
            }
            if (isNew) listeners.forEach { it.onNewToken(current) }
            return current
        }

        /**
         * Completes at once, where the library fetches the token from the push servers.
         */
        override fun getTokenTask(): Task<String> = Tasks.forResult(getToken())

        /**
         * Ignores senderId and scope and drops the one token held, unlike the library, which
         * deletes that sender's token.
         */
        @Synchronized
        override fun deleteToken(senderId: String, scope: String) {
            token?.let { issued.remove(it) }
            token = null
        }

        override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
            listeners.add(listener)
        }
    }
}
