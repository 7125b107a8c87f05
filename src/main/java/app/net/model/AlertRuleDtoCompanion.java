/*
 * Returns AlertRuleDtoSerializer.INSTANCE as the serializer for AlertRuleDto through the Companion
 * field.
 */
package app.net.model;

public final class AlertRuleDtoCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return AlertRuleDtoSerializer.INSTANCE;
    }
}
