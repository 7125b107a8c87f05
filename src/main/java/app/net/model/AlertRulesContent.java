/*
 * Wraps the list of alert rules as a single required field. AlertRulesContentSerializer builds it
 * and passes a mask that shows whether the list was read. The static childSerializers array holds
 * the one list serializer, and the serializer class reuses it for writing, reading and reporting
 * its children.
 */
package app.net.model;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class AlertRulesContent {

    public static final AlertRulesContentCompanion Companion = new AlertRulesContentCompanion();

    /**
     * Shared by the serializer for writing, reading and childSerializers. It wraps
     * AlertRuleDtoSerializer.INSTANCE for the list elements.
     */
    public static final KSerializer[] childSerializers = {new ArrayListSerializer(AlertRuleDtoSerializer.INSTANCE)};

    public final List<AlertRuleDto> alertRules;

    /**
     * Bit 0 of seenMask marks alertRules, and the constructor throws if it is unset. So every
     * constructed instance had the field in its input, although an empty list passes.
     */
    public AlertRulesContent(int seenMask, List alertRules) {
        if (1 != (seenMask & 1)) {
            // Reports the missing required field by throwing
            PluginExceptionsKt.throwMissingFieldException(seenMask, 1, AlertRulesContentSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.alertRules = alertRules;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AlertRulesContent)) {
            return false;
        }
        return Intrinsics.areEqual(this.alertRules, ((AlertRulesContent) other).alertRules);
    }

    @Override
    public final int hashCode() {
        // Delegates to the list's hash, so contents with equal lists hash alike, consistent with
        // equals.
        return this.alertRules.hashCode();
    }

    @Override
    public final String toString() {
        return "AlertRulesContent(alertRules=" + this.alertRules + ")";
    }
}
