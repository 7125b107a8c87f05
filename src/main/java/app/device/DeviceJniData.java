/*
 * Carries the seven values that say how to reach a device: scheme, URL, port, connection type,
 * device id, tenant id and an ICE flag. DeviceJniDataSerializer uses the first constructor, which
 * takes a bit mask of decoded fields and fails when any bit is missing. The other constructor is
 * for direct construction and null-checks only scheme and connectionType. equals, hashCode and
 * toString cover every field.
 */
package app.device;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class DeviceJniData {
    public static final DeviceJniDataCompanion Companion = new DeviceJniDataCompanion();
    public final String scheme;
    public final String deviceUrl;
    public final int port;
    public final String connectionType;
    public final String deviceId;
    public final String tenantId;
    public final Boolean allowIce;

    /**
     * seen has bit n set when element n was decoded, in the order scheme, deviceUrl, port,
     * connectionType, deviceId, tenantId, allowIce.
     */
    public DeviceJniData(int seen, String scheme, String deviceUrl, int port, String connectionType, String deviceId, String tenantId, Boolean allowIce) {
        // All seven properties must have been decoded.
        if (127 != (seen & 127)) {
            // For example, a payload without tenantId gives seen = 95, and 95 & 127 is 95, not
            // 127, so the exception reports the absent element through the descriptor.
            PluginExceptionsKt.throwMissingFieldException(seen, 127, DeviceJniDataSerializer.INSTANCE.getDescriptor());
            // throwMissingFieldException always throws, so this line is never reached; it only
            // ends the branch.
            throw null;
        }
        this.scheme = scheme;
        this.deviceUrl = deviceUrl;
        this.port = port;
        this.connectionType = connectionType;
        this.deviceId = deviceId;
        this.tenantId = tenantId;
        this.allowIce = allowIce;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeviceJniData)) {
            return false;
        }
        DeviceJniData deviceJniData = (DeviceJniData) obj;
        if (!Intrinsics.areEqual(this.scheme, deviceJniData.scheme)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceUrl, deviceJniData.deviceUrl)) {
            return false;
        }
        if (this.port != deviceJniData.port) {
            return false;
        }
        if (!Intrinsics.areEqual(this.connectionType, deviceJniData.connectionType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceId, deviceJniData.deviceId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.tenantId, deviceJniData.tenantId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.allowIce, deviceJniData.allowIce)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int schemeHash = this.scheme.hashCode() * 31;
        int urlHash = (schemeHash + this.deviceUrl.hashCode()) * 31;
        int portHash = (Integer.hashCode(this.port) + urlHash) * 31;
        int typeHash = (portHash + this.connectionType.hashCode()) * 31;
        String deviceId = this.deviceId;
        // deviceId, tenantId and allowIce may be null, and then they add 0 before the next
        // multiply by 31.
        int deviceIdHash = (typeHash + (deviceId == null ? 0 : deviceId.hashCode())) * 31;
        String tenantId = this.tenantId;
        int tenantIdHash = (deviceIdHash + (tenantId == null ? 0 : tenantId.hashCode())) * 31;
        Boolean allowIce = this.allowIce;
        return tenantIdHash + (allowIce != null ? allowIce.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "DeviceJniData(scheme=" + this.scheme + ", deviceUrl=" + this.deviceUrl + ", port=" + this.port + ", connectionType=" + this.connectionType + ", deviceId=" + this.deviceId + ", tenantId=" + this.tenantId + ", allowIce=" + this.allowIce + ")";
    }

    /**
     * Only scheme and connectionType are null-checked here; deviceUrl, deviceId, tenantId and
     * allowIce may be null.
     */
    public DeviceJniData(String scheme, String deviceUrl, int port, String connectionType, String deviceId, String tenantId, Boolean allowIce) {
        Intrinsics.checkNotNullParameter(scheme, "scheme");
        Intrinsics.checkNotNullParameter(connectionType, "connectionType");
        this.scheme = scheme;
        this.deviceUrl = deviceUrl;
        this.port = port;
        this.connectionType = connectionType;
        this.deviceId = deviceId;
        this.tenantId = tenantId;
        this.allowIce = allowIce;
    }
}
