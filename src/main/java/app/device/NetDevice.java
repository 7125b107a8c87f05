/*
 * Models a device reached through URLs built with OkHttp's HttpUrl. It stores address,
 * credentials, event-type lists, cameras, sensors and permissions, and exposes them through the
 * Device, Site, Named and Refreshable interfaces. URLs combine scheme, host and port, using
 * resolvedHost in place of host when it is set. getConfig builds a Basic Authorization header from
 * username and password. setConfig starts a background host lookup on the instance's own coroutine
 * scope. writeToParcel writes every field in a fixed order that the CREATOR must read back the
 * same way.
 */
package app.device;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import app.camera.CameraCollection;
import app.camera2.Refreshable;
import app.event.EventType;
import app.event.Named;
import app.event.Site;

import integration.IntegrationConfig;
import adc.integration.TimeZoneLocation;

import headers.Header;

import kotlin.NotImplementedError;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

import okhttp3.HttpUrl;

import logging.Logger;

import permission.UserPermissions;

import sensor.Sensors;

import java.util.Calendar;
import java.util.List;

public final class NetDevice implements Parcelable, Device, Site, Named, Refreshable {
    public static final Parcelable.Creator<NetDevice> CREATOR = new unnamed.ParcelableCreator(15);
    /**
     * Messages logged through LOG carry the class's simple name.
     */
    public static final Logger LOG = new Logger(NetDevice.class.getSimpleName(), 1);
    public final List accessEventTypes;
    public final List analyticsEventTypes;
    public final CameraCollection cameras;
    public final ConnectionType connectionType;
    public final String deviceId;
    public final String host;
    public final String id;
    public final List intrusionEventTypes;
    public final String name;
    public final String password;
    public final int port;
    /**
     * resolvedHost is the only mutable field. When it is non-null it replaces host in built URLs,
     * while getDeviceUrl still returns host.
     */
    public String resolvedHost;
    /**
     * Each instance gets its own scope. The SupervisorJob keeps one failed child from cancelling
     * the others, and Dispatchers.IO runs the blocking name lookups started from setConfig.
     */
    public final CoroutineScope scope;
    public final String scheme;
    public final Sensors sensors;
    public final TimeZoneLocation timeZoneLocation;
    public final UserPermissions userPermissions;
    public final String username;

    /**
     * Every argument except resolvedHost must be non-null. All checks run before any field is set,
     * so a null argument fails before a partly built object exists.
     */
    public NetDevice(String deviceId, String name, String host, int port, String scheme, List intrusionEventTypes, List accessEventTypes, List analyticsEventTypes, String id, CameraCollection cameras, Sensors sensors, UserPermissions userPermissions, ConnectionType connectionType, TimeZoneLocation timeZoneLocation, String username, String password, String resolvedHost) {
        Intrinsics.checkNotNullParameter(deviceId, "deviceId");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(host, "host");
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        Intrinsics.checkNotNullParameter(intrusionEventTypes, "intrusionEventTypes");
        Intrinsics.checkNotNullParameter(accessEventTypes, "accessEventTypes");
        Intrinsics.checkNotNullParameter(analyticsEventTypes, "analyticsEventTypes");
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(cameras, "cameras");
        Intrinsics.checkNotNullParameter(sensors, "sensors");
        Intrinsics.checkNotNullParameter(userPermissions, "userPermissions");
        Intrinsics.checkNotNullParameter(connectionType, "connectionType");
        Intrinsics.checkNotNullParameter(timeZoneLocation, "timeZoneLocation");
        Intrinsics.checkNotNullParameter(username, "username");
        Intrinsics.checkNotNullParameter(password, "password");
        this.deviceId = deviceId;
        this.name = name;
        this.host = host;
        this.port = port;
        this.scheme = scheme;
        this.intrusionEventTypes = intrusionEventTypes;
        this.accessEventTypes = accessEventTypes;
        this.analyticsEventTypes = analyticsEventTypes;
        this.id = id;
        this.cameras = cameras;
        this.sensors = sensors;
        this.userPermissions = userPermissions;
        this.connectionType = connectionType;
        this.timeZoneLocation = timeZoneLocation;
        this.username = username;
        this.password = password;
        this.resolvedHost = resolvedHost;
        this.scope = CoroutineScopeKt.CoroutineScope(SupervisorKt.SupervisorJob(null).plus(Dispatchers.getIO()));
    }

    @Override
    public final void clear() {
        throw new NotImplementedError("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final Header getConfig() {
        // The credentials are joined as username:password and Base64 encoded with NO_WRAP, so
        // the header has no line break. Example: user a with password b gives "Basic YTpi".
        String credentials = this.username + ":" + this.password;
        // UTF-8 gives the same bytes for non-ASCII names on every device.
        byte[] bytes = credentials.getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        String header = "Basic " + Base64.encodeToString(bytes, Base64.NO_WRAP);
        return new Header("Authorization", header);
    }

    /**
     * The interface getters map onto fields: getEvents returns accessEventTypes, getItems returns
     * intrusionEventTypes and getTags returns analyticsEventTypes.
     */
    @Override
    public final List getEvents() {
        return this.accessEventTypes;
    }

    @Override
    public final List getItems() {
        return this.intrusionEventTypes;
    }

    /**
     * In the same way, getMetadata, getOwner and getState return sensors, timeZoneLocation and
     * cameras.
     */
    @Override
    public final Sensors getMetadata() {
        return this.sensors;
    }

    @Override
    public final TimeZoneLocation getOwner() {
        return this.timeZoneLocation;
    }

    @Override
    public final List getTags() {
        return this.analyticsEventTypes;
    }

    @Override
    public final void refresh() {
        // Nothing to refresh.
    }

    @Override
    public final HttpUrl.Builder getBaseUrlBuilder() {
        // A new builder is made on each call, so callers can add path segments without affecting
        // later URLs.
        HttpUrl.Builder builder = new HttpUrl.Builder();
        // scheme is set outside the try, so an IllegalArgumentException from
        // HttpUrl.Builder.scheme for a value other than http or https reaches the caller.
        builder.scheme(this.scheme);
        String host = this.host;
        // An empty host skips host setting entirely. The builder then has no host, and build() on
        // it would throw.
        if (host.length() > 0) {
            try {
                String resolvedHost = this.resolvedHost;
                // resolvedHost is used when present; otherwise the host name is used as given.
                if (resolvedHost == null) {
                    builder.host(host);
                } else {
                    builder.host(resolvedHost);
                }
            } catch (Exception e) {
                LOG.error("Error adding host: " + host + "\nerror: " + e.getLocalizedMessage());
            }
        }
        int port = this.port;
        // Zero or a negative port leaves the port unset, so the built URL uses the scheme's
        // default, 443 for https.
        if (port > 0) {
            builder.port(port);
        }
        return builder;
    }

    @Override
    public final int getPort() {
        return this.port;
    }

    // Three years before now, in milliseconds.
    @Override
    public final long getTimestamp() {
        // Calendar.add adjusts the day when the target month is shorter, so a leap day moves to
        // the last day of that month.
        Calendar calendar = Calendar.getInstance();
        // The result follows the current clock, so it changes on every call.
        calendar.add(Calendar.YEAR, -3);
        return calendar.getTimeInMillis();
    }

    @Override
    public final void setConfig(IntegrationConfig config) {
        // The config argument is not read. The call only builds a ResolveHostsCoroutine with a
        // null continuation; launch then calls create with the scope and its own completion.
        ResolveHostsCoroutine resolver = new ResolveHostsCoroutine(this, null);
        // launch returns at once and the lookup runs later on the IO dispatcher. Repeated calls
        // start independent lookups.
        BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, resolver);
    }

    @Override
    public final HttpUrl.Builder getCameraApiBuilder() {
        HttpUrl.Builder baseUrlBuilder = getBaseUrlBuilder();
        baseUrlBuilder.addPathSegment("api");
        baseUrlBuilder.addPathSegment("cameras");
        return baseUrlBuilder;
    }

    @Override
    public final String getDeviceId() {
        return this.deviceId;
    }

    @Override
    public final ConnectionType getConnectionType() {
        return this.connectionType;
    }

    @Override
    public final String getScheme() {
        return this.scheme;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final String getDeviceUrl() {
        // Returns host, not resolvedHost, so callers get the name the device was configured with.
        return this.host;
    }

    @Override
    public final UserPermissions getSettings() {
        return this.userPermissions;
    }

    @Override
    public final CameraCollection getState() {
        return this.cameras;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The write order below is the parcel format: strings, port and scheme, then the three
        // event-type lists, each written as a count followed by its entries.
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.deviceId);
        parcel.writeString(this.name);
        parcel.writeString(this.host);
        parcel.writeInt(this.port);
        parcel.writeString(this.scheme);
        List intrusionEventTypes = this.intrusionEventTypes;
        parcel.writeInt(intrusionEventTypes.size());
        // Entries are written with their own writeToParcel, not writeParcelable, so no class name
        // comes before them and a reader must already know the element type.
        for (EventType eventType : (List<EventType>) intrusionEventTypes) {
            eventType.writeToParcel(parcel, flags);
        }
        List accessEventTypes = this.accessEventTypes;
        parcel.writeInt(accessEventTypes.size());
        for (EventType eventType : (List<EventType>) accessEventTypes) {
            eventType.writeToParcel(parcel, flags);
        }
        List analyticsEventTypes = this.analyticsEventTypes;
        parcel.writeInt(analyticsEventTypes.size());
        for (EventType eventType : (List<EventType>) analyticsEventTypes) {
            eventType.writeToParcel(parcel, flags);
        }
        parcel.writeString(this.id);
        this.cameras.writeToParcel(parcel, flags);
        this.sensors.writeToParcel(parcel, flags);
        // Only userPermissions goes through writeParcelable, which records its class in the
        // parcel.
        parcel.writeParcelable(this.userPermissions, flags);
        // Storing the enum by name keeps the parcel independent of the order of the enum
        // constants.
        parcel.writeString(this.connectionType.name());
        this.timeZoneLocation.writeToParcel(parcel, flags);
        parcel.writeString(this.username);
        parcel.writeString(this.password);
        // resolvedHost may be null, and writeString accepts null.
        parcel.writeString(this.resolvedHost);
    }
}
