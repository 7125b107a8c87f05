/*
 * Holds an integration event's cameraUniqueId, timeMicros, locationId and tenantId as an immutable
 * value, and converts itself into an AlertEventInfo. AdcIntegrationEventInfoDtoSerializer builds
 * it and passes a mask of the elements it read. cameraUniqueId is optional and becomes null when
 * it was not read; the other three fields are required.
 */
package app.net.model;

import com.google.android.gms.internal.measurement.u2_2;

import app.event.AlertEventInfo;

public final class AdcIntegrationEventInfoDto {

    public static final AdcIntegrationEventInfoDtoCompanion Companion = new AdcIntegrationEventInfoDtoCompanion();

    public final String cameraUniqueId;

    public final String locationId;

    public final String tenantId;
    public final long timeMicros;

    public AdcIntegrationEventInfoDto(int seenMask, String cameraUniqueId, long timeMicros, String locationId, String tenantId) {
        // Bits 1, 2 and 3 (timeMicros, locationId and tenantId) make up the required mask 14, and
        // bit 0 (cameraUniqueId) is optional. For example, mask 14 passes and leaves
        // cameraUniqueId null, while mask 13 lacks locationId and throws.
        if (14 != (seenMask & 14)) {
            // Reports the missing required fields by throwing
            q4.O_2.e(seenMask, 14, AdcIntegrationEventInfoDtoSerializer.INSTANCE.e());
            throw null;
        }
        if ((seenMask & 1) == 0) {
            this.cameraUniqueId = null;
        } else {
            this.cameraUniqueId = cameraUniqueId;
        }
        // timeMicros is a primitive whose decoder default is 0, but the required check above means
        // it was actually read.
        this.timeMicros = timeMicros;
        this.locationId = locationId;
        this.tenantId = tenantId;
    }

    /**
     * Passes cameraUniqueId (which may be null), a value converted from timeMicros, locationId,
     * tenantId and a fixed false to the AlertEventInfo constructor.
     */
    public final AlertEventInfo toEventInfo() {
        Object creator = AlertEventInfo.CREATOR;
        int durationClassInit = b4.a_2.q;
        long duration = a.a_2.y(this.timeMicros, b4.c_2.MICROSECONDS);
        // Whole milliseconds of the duration
        Long millis = ((int) duration & 1) == 1 && !b4.a_2.d(duration) ? duration >> 1 : b4.a_2.f(duration, b4.c_2.MILLISECONDS);
        return new AlertEventInfo(this.cameraUniqueId, millis, this.locationId, this.tenantId, false);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdcIntegrationEventInfoDto)) {
            return false;
        }
        AdcIntegrationEventInfoDto adcIntegrationEventInfoDto = (AdcIntegrationEventInfoDto) other;
        // Compares all four fields, with timeMicros compared by value.
        return L2.g.a(this.cameraUniqueId, adcIntegrationEventInfoDto.cameraUniqueId) && this.timeMicros == adcIntegrationEventInfoDto.timeMicros && L2.g.a(this.locationId, adcIntegrationEventInfoDto.locationId) && L2.g.a(this.tenantId, adcIntegrationEventInfoDto.tenantId);
    }

    @Override
    public final int hashCode() {
        String cameraUniqueId = this.cameraUniqueId;
        // Folds cameraUniqueId (0 when null) times 31, then timeMicros, with 31 multipliers.
        // locationId is combined through a helper call, and tenantId's hash is added last.
        return this.tenantId.hashCode() + u2_2.c(this.locationId, (Long.hashCode(this.timeMicros) + ((cameraUniqueId == null ? 0 : cameraUniqueId.hashCode()) * 31)) * 31, 31);
    }

    @Override
    public final String toString() {
        return u2_2.l(new StringBuilder("AdcIntegrationEventInfoDto(cameraUniqueId=").append(this.cameraUniqueId)
                .append(", timeMicros=").append(this.timeMicros).append(", locationId=").append(this.locationId).append(", tenantId="), this.tenantId, ")");
    }
}
