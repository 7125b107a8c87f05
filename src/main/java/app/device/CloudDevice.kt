/*
 * Holds one cloud-listed recorder and builds the URLs and Authorization header used to reach it.
 * Request code starts from getBaseUrlBuilder or getCameraApiBuilder and sends getConfig's header.
 * That header reads the mutable token at call time, so a token set after login applies to the next
 * request. Identity is the id alone. The object crosses components as a Parcelable, so the field
 * order in writeToParcel and in CREATOR must stay in step.
 */
package app.device

import android.os.Parcel
import android.os.Parcelable
import app.camera.Camera
import headers.Header
import okhttp3.HttpUrl
import permission.UserPermissions

/**
 * A recorder that the cloud reports for a location (CloudDeviceDto.toDevice). [accountId] is the
 * end user the device was listed for, and the cloud's Authorization suffix for it; [token] is the
 * device's login token, empty until the device is logged in.
 */
class CloudDevice(
    @JvmField val id: String,
    @JvmField val host: String,
    @JvmField val port: Int,
    @JvmField val protocol: String,
    @JvmField var connection: ConnectionType,
    @JvmField val cameraApiBuilder: HttpUrl.Builder,
    @JvmField val name: String,
    @JvmField val locationId: String,
    @JvmField val inService: Boolean,
    @JvmField val reachable: Boolean,
    @JvmField val accountId: String,
    @JvmField val connectSettings: ConnectSettings,
    @JvmField var token: String,
) : Device {
    /** The cameras of this device, filled in as the location's cameras are read. */
    @JvmField
    val cameras: MutableSet<Camera> = linkedSetOf()

    /** A cloud device carries no user permissions of its own. */
    @JvmField
    var permissions: UserPermissions = UserPermissions(emptySet(), emptyMap())

    /**
     * Returns a fresh builder on each call, so callers may add segments freely. An empty host or a
     * port of zero or less is left unset. With port 0 the scheme's default port applies, and
     * without a host build() throws.
     */
    override fun getBaseUrlBuilder(): HttpUrl.Builder {
        val builder = HttpUrl.Builder().scheme(protocol)
        if (host.isNotEmpty()) builder.host(host)
        if (port > 0) builder.port(port)
        return builder
    }

    override fun getCameraApiBuilder(): HttpUrl.Builder =
        getBaseUrlBuilder().addPathSegment("api").addPathSegment("cameras")

    override fun getConnectionType() = connection

    override fun getDeviceId() = id

    override fun getDeviceUrl() = host

    override fun getPort() = port

    override fun getSettings() = permissions

    override fun getScheme() = protocol

    /** Requests to the device carry its login token the way the cloud's own requests do. */
    override fun getConfig() = Header("Authorization", "X-Bearer $token")

    /**
     * Two devices with the same id are equal even if their host, token or connection differ, so
     * hashed collections keep one entry per id; hashCode follows the same id.
     */
    override fun equals(other: Any?) = other is CloudDevice && other.id == id

    override fun hashCode() = id.hashCode()

    override fun describeContents() = 0

    /**
     * The write order here is the order CREATOR reads. connection is written by enum name and
     * booleans as 1 or 0, while cameras and cameraApiBuilder are not written.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(host)
        dest.writeInt(port)
        dest.writeString(protocol)
        dest.writeString(connection.name)
        dest.writeString(name)
        dest.writeString(locationId)
        dest.writeInt(if (inService) 1 else 0)
        dest.writeInt(if (reachable) 1 else 0)
        dest.writeString(accountId)
        // Written inline, without a type marker, so the reader must call ConnectSettings.CREATOR
        // directly at this same position.
        connectSettings.writeToParcel(dest, flags)
        dest.writeString(token)
        dest.writeParcelable(permissions, flags)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CloudDevice> {
            override fun createFromParcel(source: Parcel): CloudDevice {
                // A null connection name falls back to None, and an unknown name makes valueOf
                // throw. After unparcelling, cameraApiBuilder is a new empty builder and cameras
                // is empty.
                val device = CloudDevice(
                    source.readString().orEmpty(), source.readString().orEmpty(), source.readInt(),
                    source.readString().orEmpty(), ConnectionType.valueOf(source.readString() ?: "None"),
                    HttpUrl.Builder(), source.readString().orEmpty(), source.readString().orEmpty(),
                    source.readInt() != 0, source.readInt() != 0, source.readString().orEmpty(),
                    ConnectSettings.CREATOR.createFromParcel(source), source.readString().orEmpty(),
                )
                // A null parcelable keeps the default empty permissions.
                source.readParcelable<UserPermissions>(UserPermissions::class.java.classLoader)?.let { device.permissions = it }
                return device
            }

            override fun newArray(size: Int) = arrayOfNulls<CloudDevice>(size)
        }
    }
}
