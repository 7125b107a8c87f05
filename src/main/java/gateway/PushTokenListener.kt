/*
 * Reacts once the token request completes. task.result throws if the request failed; the catch
 * turns that into a warning, and the token deletion still runs. The deregistration call is only
 * enqueued on the registrar's HTTP client, so the token deletion below can run before the server
 * answers.
 */
package gateway

import app.camera2.PushRegistrar
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import okhttp3.Call
import okhttp3.Callback
import okhttp3.FormBody
import okhttp3.Request
import okhttp3.Response
import requests.withHeader
import java.io.IOException

/**
 * Completion of the FCM token fetch at logout (kind 0, the one kind callers build; it is
 * SwitchableTask kind 0's body). With a token and a non-empty [username], it deregisters this
 * device from the user's pushes (POST api/push/deviceDeregistration, form deviceToken and
 * username, sent without waiting); then, sent or not, it deletes the FCM token.
 */
class PushTokenListener(val kind: Int, val username: String, val registrar: PushRegistrar) : OnCompleteListener<String> {

    override fun onComplete(task: Task<String>) {
        try {
            val pushToken: String? = task.result
            if (pushToken != null && username.isNotEmpty()) {
                val body = FormBody.Builder().add("deviceToken", pushToken).add("username", username).build()
                val url = registrar.endpoint.urlBuilder().addPathSegments("api/push/deviceDeregistration").build()
                val request = Request.Builder().url(url).post(body)
                    .withHeader(registrar.account?.authorizationHeader(null)).build()
                registrar.client.newCall(request).enqueue(object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        PushRegistrar.LOG.warn("Push deregistration failed: " + e.message)
                    }

                    override fun onResponse(call: Call, response: Response) {
                        // Every response, successful or not, is only closed to release the
                        // connection, and its status is not checked.
                        response.close()
                    }
                })
            }
        } catch (e: Exception) {
            PushRegistrar.LOG.warn("Push deregistration not sent: $e")
        }
        // Outside the try, so the token is deleted even when reading the result or building the
        // request threw.
        FirebaseMessaging.getInstance().deleteToken()
    }
}
