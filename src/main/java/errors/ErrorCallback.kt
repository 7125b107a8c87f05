/*
 * On load the plugin keeps the client and sets only the user's name, leaving id and email null. An
 * empty username is mapped to null, so no name is sent. unload drops the client reference.
 */
package errors

import com.bugsnag.android.Client
import com.bugsnag.android.Plugin
import net.rendadex.mobile.cloud.CloudAccount

/**
 * The error reporter's plugin for the cloud account: reports carry the signed-in username.
 */
class ErrorCallback(val account: CloudAccount) : Plugin {
    var client: Client? = null

    override fun load(client: Client) {
        this.client = client
        client.setUser(null, null, account.username.ifEmpty { null })
    }

    override fun unload() {
        client = null
    }
}
