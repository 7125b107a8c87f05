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

import com.google.android.gms.internal.measurement.u2_2;

import d4.C_2;
import d4.M_2;

import e5.s_2;

import logging.Logger;

import permission.UserPermissions;

import sensor.Sensors;

import java.util.Calendar;
import java.util.List;

public final class NetDevice implements Parcelable, Device, Site, Named, Refreshable {
    public static final Parcelable.Creator<NetDevice> CREATOR = new unnamed.ParcelCreator(15);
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
     * Not final. When set, getBaseUrlBuilder uses this address instead of host; null means host is
     * used.
     */
    public String resolvedHost;
    public final i4.c_2 scope;
    public final String scheme;
    public final Sensors sensors;
    public final TimeZoneLocation timeZoneUtil;
    public final UserPermissions userPermissions;
    public final String username;

    /**
     * Every argument except resolvedHost must be non-null. port is not range-checked here.
     */
    public NetDevice(String deviceId, String name, String host, int port, String scheme, List intrusionEventTypes, List accessEventTypes, List analyticsEventTypes, String id, CameraCollection cameras, Sensors sensors, UserPermissions userPermissions, ConnectionType connectionType, TimeZoneLocation timeZoneUtil, String username, String password, String resolvedHost) {
        L2.Intrinsics.e(deviceId, "deviceId");
        L2.Intrinsics.e(name, "name");
        L2.Intrinsics.e(host, "host");
        L2.Intrinsics.e(scheme, "scheme");
        L2.Intrinsics.e(intrusionEventTypes, "intrusionEventTypes");
        L2.Intrinsics.e(accessEventTypes, "accessEventTypes");
        L2.Intrinsics.e(analyticsEventTypes, "analyticsEventTypes");
        L2.Intrinsics.e(id, "id");
        L2.Intrinsics.e(cameras, "cameras");
        L2.Intrinsics.e(sensors, "sensors");
        L2.Intrinsics.e(userPermissions, "userPermissions");
        L2.Intrinsics.e(connectionType, "connectionType");
        L2.Intrinsics.e(timeZoneUtil, "timeZoneUtil");
        L2.Intrinsics.e(username, "username");
        L2.Intrinsics.e(password, "password");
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
        this.timeZoneUtil = timeZoneUtil;
        this.username = username;
        this.password = password;
        this.resolvedHost = resolvedHost;
        // Each device owns its own scope. setConfig starts name resolution in it, so that work is
        // tied to this instance.
        this.scope = C_2.a(G5.c_2.A(C_2.c(), M_2.a));
    }

    @Override
    public final void clear() {
        throw new w2.h_2("An operation is not implemented: Not yet implemented");
    }

    @Override
    public final l5.b_2 getConfig() {
        // The credentials are joined as username:password and Base64 encoded with flag 2, NO_WRAP,
        // so the header has no line break. Example: user a with password b gives "Basic YTpi".
        String credentials = this.username + ":" + this.password;
        Object defaultValue = l5.b_2.d;
        byte[] bytes = credentials.getBytes(a4.a_2.a);
        L2.Intrinsics.d(bytes, "getBytes(...)");
        String header = u2_2.p("Basic ", Base64.encodeToString(bytes, 2));
        return new l5.b_2("Authorization", header);
    }

    @Override
    public final List getEvents() {
        // These getters map the three lists: getEvents returns access types, getItems returns
        // intrusion types and getTags returns analytics types.
        return this.accessEventTypes;
    }

    @Override
    public final List getItems() {
        return this.intrusionEventTypes;
    }

    @Override
    public final Sensors getMetadata() {
        return this.sensors;
    }

    @Override
    public final TimeZoneLocation getOwner() {
        return this.timeZoneUtil;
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
    public final s_2 getBaseUrlBuilder() {
        s_2 builder = new s_2();
        builder.j(this.scheme);
        String str = this.host;
        // An empty host leaves the builder without a host. A failure while setting the host is
        // logged, not thrown, so the returned builder may lack a host.
        if (str.length() > 0) {
            try {
                String str2 = this.resolvedHost;
                if (str2 == null) {
                    builder.f(str);
                } else {
                    builder.f(str2);
                }
            } catch (Exception e1) {
                LOG.error("Error adding host: " + str + "\nerror: " + e1.getLocalizedMessage());
            }
        }
        int port = this.port;
        // Zero or a negative port means no explicit port is set on the builder.
        if (port > 0) {
            builder.h(port);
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
        Calendar instance = Calendar.getInstance();
        // Field 1 is Calendar.YEAR. The result follows the current clock, so it changes on every
        // call.
        instance.add(1, -3);
        return instance.getTimeInMillis();
    }

    @Override
    public final void setConfig(IntegrationConfig config) {
        // The config argument is ignored. This only starts host resolution in the device's own
        // scope.
        NameResolver resolver = new NameResolver(this, null);
        C_2.r(this.scope, null, resolver, 3);
    }

    @Override
    public final s_2 getCameraApiBuilder() {
        s_2 baseUrlBuilder = getBaseUrlBuilder();
        // The path segments api and cameras are added after the base, so this builder follows the
        // same host and port rules.
        baseUrlBuilder.a("api");
        baseUrlBuilder.a("cameras");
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
        // Returns the configured host, never resolvedHost.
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
        L2.Intrinsics.e(parcel, "dest");
        // This write order is the order the creator must read. Each event list is written as its
        // size followed by its entries.
        parcel.writeString(this.deviceId);
        parcel.writeString(this.name);
        parcel.writeString(this.host);
        parcel.writeInt(this.port);
        parcel.writeString(this.scheme);
        List list = this.intrusionEventTypes;
        parcel.writeInt(list.size());
        for (EventType eventType : (List<EventType>) list) {
            eventType.writeToParcel(parcel, flags);
        }
        List list2 = this.accessEventTypes;
        parcel.writeInt(list2.size());
        for (EventType eventType : (List<EventType>) list2) {
            eventType.writeToParcel(parcel, flags);
        }
        List list3 = this.analyticsEventTypes;
        parcel.writeInt(list3.size());
        for (EventType eventType : (List<EventType>) list3) {
            eventType.writeToParcel(parcel, flags);
        }
        parcel.writeString(this.id);
        this.cameras.writeToParcel(parcel, flags);
        this.sensors.writeToParcel(parcel, flags);
        parcel.writeParcelable(this.userPermissions, flags);
        // The connection type is written as its enum constant name, so the reader must map that
        // name back to a constant.
        parcel.writeString(this.connectionType.name());
        this.timeZoneUtil.writeToParcel(parcel, flags);
        parcel.writeString(this.username);
        parcel.writeString(this.password);
        // resolvedHost is the only string here that may be null.
        parcel.writeString(this.resolvedHost);
    }
}
