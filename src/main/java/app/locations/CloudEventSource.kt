/*
 * Models one cloud location both as a stored list entry and as a searchable video source. Only the
 * constructor fields are parceled and compared. A copy read from the database, with empty
 * permissionTags, is therefore not equal to one that has tags. The player fills the mutable
 * device, camera, sensor and event-type state, which clear partly resets. The event search
 * repository, CloudAccount, CameraCloudClient and LocationStore are resolved from Koin each time
 * they are used.
 */
package app.locations

import adc.integration.TimeZoneLocation
import android.os.Parcel
import android.os.Parcelable
import androidx.room.util.performSuspending
import app.camera.CameraCollection
import app.camera2.CameraCloudClient
import app.camera2.EventSearchRepository
import app.device.store.LocationStore
import app.device.DeviceSet
import app.event.EventType
import app.event.Named
import app.event.Site
import app.events.ui.EventSearchSource
import headers.Header
import integration.IntegrationConfig
import java.text.DateFormat
import java.util.TimeZone
import app.ui.handlers.CloudSyncLambda
import data.database.entity.ZoneRow
import logging.Logger
import net.rendadex.mobile.cloud.CloudAccount
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import permission.UserPermissions
import sensor.Sensors

/**
 * A location (site) of an end user as the cloud reports it; [rvtSeconds] is its remote-viewing
 * time limit and [reachability] how many of its recorders the cloud reaches.
 * As a video source its recorders ([deviceSet]), cameras and sensors are filled when the player
 * loads them; they are not part of equality or of the parcel.
 */
data class CloudEventSource @JvmOverloads constructor(
    @JvmField val id: String,
    @JvmField val customId: String?,
    @JvmField val name: String,
    @JvmField val endUserId: String,
    @JvmField val rvtSeconds: Int,
    @JvmField val timeZone: String,
    @JvmField val reachability: ReachabilityStatus,
    @JvmField val armState: LocationArmState,
    @JvmField val armStateLastModifiedDate: Long?,
    /** The cloud's permission tags for this location (e.g. VIDEO_SEARCH); empty when read back from the database. */
    @JvmField val permissionTags: List<String> = emptyList(),
) : AdResponse, Site, Named, EventSearchSource, KoinComponent {

    /** The location's recorders. */
    @JvmField
    val deviceSet = DeviceSet()

    @JvmField
    val cameras = CameraCollection()

    @JvmField
    var sensors = Sensors(emptyList())

    /** The event types its recorders offer, by source (filled by loadCombined). */
    @JvmField
    var intrusionEvents: List<EventType> = emptyList()

    /**
     * Backs getEvents, while analyticsEvents backs getTags and intrusionEvents backs getItems.
     */
    @JvmField
    var accessEvents: List<EventType> = emptyList()

    @JvmField
    var analyticsEvents: List<EventType> = emptyList()

    /**
     * Resolved from Koin on the first read of value through repo, not at construction.
     */
    val repositoryLazy: Lazy<EventSearchRepository> = inject()

    /**
     * Null until setConfig is called.
     */
    @JvmField
    var integrationConfig: IntegrationConfig? = null

    /** When the arm state last changed, in microseconds (the cloud's unit). */
    @JvmField
    val lastChangeMicros: Number? = armStateLastModifiedDate

    /** Date and time in the location's own zone. */
    @JvmField
    val lastChangeFormatter: DateFormat = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).apply {
        // The qualified name is needed because inside apply, timeZone means the formatter's own
        // property. An ID that TimeZone does not recognize yields GMT.
        timeZone = TimeZone.getTimeZone(this@CloudEventSource.timeZone)
    }

    /**
     * Built on the first getOwner call and reused afterwards.
     */
    private val timeZoneLocation by lazy { TimeZoneLocation(timeZone, 0) }

    override val site: DeviceSet
        get() = deviceSet

    override val repo: EventSearchRepository
        get() = repositoryLazy.value

    override fun getName(): String = name

    /** Requests for this location are made with the account's token scoped to its end user. */
    override fun getConfig(): Header = get<CloudAccount>().authorizationHeader(endUserId)

    override fun setConfig(config: IntegrationConfig) {
        integrationConfig = config
    }

    /** Drops what the player loaded, so the next load starts afresh. */
    override fun clear() {
        // Only devices and cameras are emptied; sensors, integrationConfig and the event-type
        // lists keep their values.
        deviceSet.devices.clear()
        cameras.items.clear()
    }

    /**
     * Built anew on each call. Duplicate tags collapse into one through toSet, paired with an
     * empty map.
     */
    override fun getSettings(): UserPermissions = UserPermissions(permissionTags.toSet(), emptyMap())

    /** The earliest time searched or played back: three years before now. */
    override fun getTimestamp(): Long =
        java.util.Calendar.getInstance().apply { add(java.util.Calendar.YEAR, -3) }.timeInMillis

    override fun getItems(): List<EventType> = intrusionEvents

    override fun getEvents(): List<EventType> = accessEvents

    override fun getTags(): List<EventType> = analyticsEvents

    override fun getMetadata(): Sensors = sensors

    override fun getOwner(): TimeZoneLocation = timeZoneLocation

    override fun getState(): CameraCollection = cameras

    internal fun cameraClient(): CameraCloudClient = get()

    /** Stores the arm state the cloud now reports for this location, so the lists show it. */
    internal suspend fun saveLocationCache() {
        // A null reply leaves the stored row untouched.
        val state = cameraClient().getArmState(this) ?: return
        val store = get<LocationStore>()
        // The row copies this object's own fields but takes the arm state and date from the reply,
        // storing a null state as NONE. This object's armState stays as it was.
        val row = ZoneRow(id, customId, name, endUserId, rvtSeconds, timeZone, reachability, state.armState ?: LocationArmState.NONE, state.lastArmedDate)
        // Runs on the store's database as a writable transaction and hands the one-row list to
        // CloudSyncLambda case 8.
        performSuspending(store.database, false, true, CloudSyncLambda(8, store, arrayListOf(row)))
    }

    override fun describeContents(): Int = 0

    /**
     * The write order is the order CREATOR reads. Enums are written by name, and the nullable date
     * by writeValue so that null survives. The loaded state is left out, so an unparceled source
     * starts with no devices, cameras or sensors.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(customId)
        dest.writeString(name)
        dest.writeString(endUserId)
        dest.writeInt(rvtSeconds)
        dest.writeString(timeZone)
        dest.writeString(reachability.name)
        dest.writeString(armState.name)
        dest.writeValue(armStateLastModifiedDate)
        dest.writeStringList(permissionTags)
    }

    companion object {
        @JvmField
        val logger = Logger("CloudEventSource", 1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<CloudEventSource> {
            // Non-null strings are asserted with !!, so a missing one throws NullPointerException,
            // and an unknown enum name makes valueOf throw.
            override fun createFromParcel(source: Parcel): CloudEventSource = CloudEventSource(
                source.readString()!!,
                source.readString(),
                source.readString()!!,
                source.readString()!!,
                source.readInt(),
                source.readString()!!,
                ReachabilityStatus.valueOf(source.readString()!!),
                LocationArmState.valueOf(source.readString()!!),
                source.readValue(Long::class.java.classLoader) as Long?,
                source.createStringArrayList()!!,
            )

            override fun newArray(size: Int): Array<CloudEventSource?> = arrayOfNulls(size)
        }
    }
}
