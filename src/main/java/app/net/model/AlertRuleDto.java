/*
 * Holds one alert rule as an immutable value made of an id, a name and an enabled flag.
 * AlertRuleDtoSerializer.deserialize builds it and passes a bit mask of the fields it read. The
 * constructor rejects any instance that lacks one of the three fields. equals, hashCode and
 * toString each cover all three fields in declaration order.
 */
package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class AlertRuleDto {

    public static final AlertRuleDtoCompanion Companion = new AlertRuleDtoCompanion();
    public final boolean enabled;

    public final String id;

    public final String name;

    /**
     * seenMask bit 0 marks id, bit 1 marks name and bit 2 marks enabled. All three are required,
     * so seenMask & 7 must equal 7; for example, a mask of 5 lacks name and fails.
     */
    public AlertRuleDto(int seenMask, String id, String name, boolean enabled) {
        if (7 != (seenMask & 7)) {
            // Reports the missing required fields by throwing
            PluginExceptionsKt.throwMissingFieldException(seenMask, 7, AlertRuleDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.id = id;
        this.name = name;
        this.enabled = enabled;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlertRuleDto)) {
            return false;
        }
        AlertRuleDto alertRuleDto = (AlertRuleDto) other;
        return Intrinsics.areEqual(this.id, alertRuleDto.id) && Intrinsics.areEqual(this.name, alertRuleDto.name) && this.enabled == alertRuleDto.enabled;
    }

    @Override
    public final int hashCode() {
        // Computes ((id * 31 + name) * 31) + enabled, the usual 31-multiplier fold. id and name
        // are dereferenced directly, so both must be non-null.
        return Boolean.hashCode(this.enabled) + (this.id.hashCode() * 31 + this.name.hashCode()) * 31;
    }

    @Override
    public final String toString() {
        return "AlertRuleDto(id=" + this.id + ", name=" + this.name + ", enabled=" + this.enabled + ")";
    }
}
