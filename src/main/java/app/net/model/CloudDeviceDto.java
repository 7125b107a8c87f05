/*
 * Holds a device record from the cloud, in which every property is optional and gets a default
 * when absent, and converts it into a CloudDevice for one end user. CloudDeviceDtoSerializer
 * builds it through the mask constructor, where bit i marks element i as present, and compares
 * against the same defaults when deciding what to skip on output. toDevice yields null unless id
 * and locationId are non-blank and connectSettings is present; otherwise it copies the fields and
 * the four connect flags across.
 */
package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import app.device.CloudDevice;
import app.device.ConnectSettings;
import app.device.ConnectionType;
import okhttp3.HttpUrl;

public final class CloudDeviceDto {
    public static final CloudDeviceDtoCompanion Companion = new CloudDeviceDtoCompanion();
    public final String id;
    public final String locationId;
    public final String name;
    public final String host;
    public final int port;
    public final String protocol;
    public final boolean inService;
    public final boolean reachable;
    public final ConnectSettingsDto connectSettings;

    /**
     * No bits are required. Mask 0 gives null id, locationId and connectSettings, empty name and
     * host, port 443, protocol https, and both flags true.
     */
    public CloudDeviceDto(int mask, String id, String locationId, String name, String host, int port, String protocol, boolean inService, boolean reachable, ConnectSettingsDto connectSettingsDto) {
        if ((mask & 1) == 0) {
            this.id = null;
        } else {
            this.id = id;
        }
        if ((mask & 2) == 0) {
            this.locationId = null;
        } else {
            this.locationId = locationId;
        }
        if ((mask & 4) == 0) {
            this.name = "";
        } else {
            this.name = name;
        }
        if ((mask & 8) == 0) {
            this.host = "";
        } else {
            this.host = host;
        }
        if ((mask & 16) == 0) {
            this.port = 443;
        } else {
            this.port = port;
        }
        if ((mask & 32) == 0) {
            this.protocol = "https";
        } else {
            this.protocol = protocol;
        }
        // The boolean defaults are true, unlike the false values the serializer starts its locals
        // with, so an absent flag reads as true.
        if ((mask & 64) == 0) {
            this.inService = true;
        } else {
            this.inService = inService;
        }
        if ((mask & 128) == 0) {
            this.reachable = true;
        } else {
            this.reachable = reachable;
        }
        if ((mask & 0x100) == 0) {
            this.connectSettings = null;
        } else {
            this.connectSettings = connectSettingsDto;
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CloudDeviceDto)) {
            return false;
        }
        CloudDeviceDto cloudDeviceDto = (CloudDeviceDto) obj;
        return Intrinsics.areEqual(this.id, cloudDeviceDto.id) && Intrinsics.areEqual(this.locationId, cloudDeviceDto.locationId) && Intrinsics.areEqual(this.name, cloudDeviceDto.name) && Intrinsics.areEqual(this.host, cloudDeviceDto.host) && this.port == cloudDeviceDto.port && Intrinsics.areEqual(this.protocol, cloudDeviceDto.protocol) && this.inService == cloudDeviceDto.inService && this.reachable == cloudDeviceDto.reachable && Intrinsics.areEqual(this.connectSettings, cloudDeviceDto.connectSettings);
    }

    /**
     * A standard fold with a multiplier of 31, in field order. The nullable id, locationId and
     * connectSettings count as 0 when null, while name, host and protocol are hashed directly and
     * must be non-null.
     */
    @Override
    public final int hashCode() {
        String id = this.id;
        int idHash = (id == null ? 0 : id.hashCode()) * 31;
        String locationId = this.locationId;
        int locationIdHash = (idHash + (locationId == null ? 0 : locationId.hashCode())) * 31;
        int nameHash = (locationIdHash + this.name.hashCode()) * 31;
        int hostHash = (nameHash + this.host.hashCode()) * 31;
        int portHash = (Integer.hashCode(this.port) + hostHash) * 31;
        int flagsHash = (((portHash + this.protocol.hashCode()) * 31 + Boolean.hashCode(this.inService)) * 31 + Boolean.hashCode(this.reachable)) * 31;
        ConnectSettingsDto connectSettingsDto = this.connectSettings;
        return flagsHash + (connectSettingsDto != null ? connectSettingsDto.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("CloudDeviceDto(id=");
        sb.append(this.id);
        sb.append(", locationId=");
        sb.append(this.locationId);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", host=");
        sb.append(this.host);
        sb.append(", port=");
        sb.append(this.port);
        sb.append(", protocol=");
        sb.append(this.protocol);
        sb.append(", inService=");
        sb.append(this.inService);
        sb.append(", reachable=");
        sb.append(this.reachable);
        sb.append(", connectSettings=");
        sb.append(this.connectSettings);
        sb.append(")");
        return sb.toString();
    }

    /**
     * endUserId must be non-null and is stored on the device. Every call builds a new CloudDevice
     * with ConnectionType.None and a fresh HttpUrl.Builder.
     */
    public final CloudDevice toDevice(String endUserId) {
        Intrinsics.checkNotNullParameter(endUserId, "endUserId");
        String id = this.id;
        // A null or blank id gives no device. The same test is applied
        // to locationId below.
        if (id == null || StringsKt.isBlank(id)) {
            return null;
        }
        String locationId = this.locationId;
        if (locationId == null || StringsKt.isBlank(locationId)) {
            return null;
        }
        // A DTO without connectSettings also yields null even when both ids are valid; for
        // example, id "d1" and locationId "l1" with no settings return null.
        ConnectSettingsDto connectSettingsDto = this.connectSettings;
        if (connectSettingsDto != null) {
            // The four flags go to ConnectSettings in the order disableDirectConnect, disableLsf,
            // disableP2p, disableRelay.
            return new CloudDevice(id, this.host, this.port, this.protocol, ConnectionType.None, new HttpUrl.Builder(), this.name, locationId, this.inService, this.reachable, endUserId, new ConnectSettings(connectSettingsDto.disableDirectConnect, connectSettingsDto.disableLsf, connectSettingsDto.disableP2p, connectSettingsDto.disableRelay), "");
        }
        return null;
    }
}
