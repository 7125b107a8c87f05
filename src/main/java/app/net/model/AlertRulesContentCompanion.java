/*
 * Returns AlertRulesContentSerializer.INSTANCE as the serializer for AlertRulesContent through the
 * Companion field.
 */
package app.net.model;

public final class AlertRulesContentCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return AlertRulesContentSerializer.INSTANCE;
    }
}
