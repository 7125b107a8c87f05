/*
 * Turns an OkHttp reply into stored account data. A failed call or a non-success status goes to
 * the account's handleFailure with the status listener, and a missing body is reported as
 * BadResponse. A successful body is decoded as a JSON array and mapped to domain objects. The
 * storing work is launched on the account's scope, so onResponse returns before that work
 * finishes.
 */
package responses

import app.event.EndUser
import app.event.Tenant
import app.net.model.EndUserDto
import app.net.model.EndUserDtoSerializer
import app.net.model.LocationDto
import app.net.model.LocationDtoSerializer
import app.locations.AdResponse
import app.sync2.AccountLoader
import app.sync2.LocationSyncer
import cloudapi.ConnectionStatus
import cloudapi.StatusListener
import java.io.IOException
import kotlinx.coroutines.launch
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import net.rendadex.mobile.cloud.CloudAccount
import net.rendadex.mobile.net.ConnectionStatusListener
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

/**
 * Handles the account's list replies; [kind] picks which. 15: api/companies, [first] is the
 * listener told when the sync is done and [second] the StatusListener failures go to. 14:
 * api/locations, [first] is the EndUser the locations belong to and [second] the listener.
 * Both replies are JSON arrays; what they hold is stored through the account's coroutine scope.
 */
class AccountResponseCallback(
    private val account: CloudAccount,
    private val first: Any?,
    private val second: Any?,
    private val kind: Int
) : Callback {

    /**
     * Lets the service add fields without breaking decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override fun onFailure(call: Call, e: IOException) {
        account.handleFailure(null, e, failureListener())
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response on every path, including the early returns and any exception
        // thrown while decoding.
        response.use {
            if (!it.isSuccessful) {
                account.handleFailure(it, null, failureListener())
                return
            }
            // string() reads the whole body, which can be read only once.
            val body = it.body?.string()
            if (body == null) {
                failureListener()?.onStatus(ConnectionStatus.BadResponse, null)
                return
            }
            when (kind) {
                15 -> {
                    val tenants = ArrayList<Tenant>()
                    // Each company becomes an EndUser made from its id and name.
                    json.decodeFromString(ListSerializer(EndUserDtoSerializer.INSTANCE as KSerializer<EndUserDto>), body).mapTo(tenants) { dto -> EndUser(dto.id, dto.name) }
                    account.scope.launch { AccountLoader(account, tenants, first as ConnectionStatusListener?).invokeSuspend() }
                }
                14 -> {
                    val endUser = first as EndUser
                    val locations = ArrayList<AdResponse>()
                    // Each location is tied to the tenantId of the end user the request was made
                    // for.
                    json.decodeFromString(ListSerializer(LocationDtoSerializer.INSTANCE as KSerializer<LocationDto>), body).mapTo(locations) { dto: LocationDto -> dto.toLocation(endUser.tenantId) }
                    // Here second serves both as the failure listener and as the listener told
                    // when syncing ends.
                    account.scope.launch { LocationSyncer(account, endUser, locations, second as ConnectionStatusListener?).invokeSuspend() }
                }
                else -> throw IllegalStateException("No account reply of kind $kind")
            }
        }
    }

    // In both kinds the second value is where failures go.
    private fun failureListener(): StatusListener? = second as StatusListener?
}
