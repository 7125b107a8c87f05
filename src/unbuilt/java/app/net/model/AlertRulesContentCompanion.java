package app.net.model;

public final class AlertRulesContentCompanion {

    public final m4.a_2 serializer() {
        // Always returns the one shared serializer instance.
        return AlertRulesContentSerializer.INSTANCE;
    }
}
