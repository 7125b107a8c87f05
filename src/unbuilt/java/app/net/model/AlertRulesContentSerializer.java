package app.net.model;

import java.util.List;

/**
 * Serializer for AlertRulesContent: a single required element holding the list of AlertRuleDto.
 */
public final class AlertRulesContentSerializer implements q4.y_2 {

    public static final AlertRulesContentSerializer INSTANCE;
    private static final o4.e descriptor;

    static {
        AlertRulesContentSerializer alertRulesContentSerializer = new AlertRulesContentSerializer();
        INSTANCE = alertRulesContentSerializer;
        q4.Q_2 generatedSerialDescriptor = new q4.Q_2("net.rendadex.mobile.net.model.AlertRulesContent", alertRulesContentSerializer, 1);
        generatedSerialDescriptor.m("alertRules", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final void b(s4.n_2 encoder, Object value) {
        AlertRulesContent alertRulesContent = (AlertRulesContent) value;
        L2.g.e(encoder, "encoder");
        L2.g.e(alertRulesContent, "value");
        o4.e serialDesc = descriptor;
        s4.n_2 output = encoder.a(serialDesc);
        // Writes with the same childSerializers[0] that c and d use, so the list's element type is
        // defined in one place.
        output.q(serialDesc, 0, AlertRulesContent.childSerializers[0], alertRulesContent.alertRules);
        output.v(serialDesc);
    }

    @Override
    public final Object c(p4.b_2 decoder) {
        L2.g.e(decoder, "decoder");
        o4.e serialDesc = descriptor;
        p4.a_2 input = decoder.v(serialDesc);
        m4.a_2[] serializers = AlertRulesContent.childSerializers;
        List list = null;
        int seenMask = 0;
        boolean reading = true;
        while (reading) {
            int index = input.y(serialDesc);
            if (index == -1) {
                reading = false;
            } else {
                if (index != 0) {
                    throw new m4.d_2(index);
                }
                // The earlier list is passed back in, and a repeated element still leaves seenMask
                // at 1.
                list = (List) input.x(serialDesc, 0, serializers[0], list);
                // A plain assignment is enough because there is only one element.
                seenMask = 1;
            }
        }
        input.g(serialDesc);
        return new AlertRulesContent(seenMask, list);
    }

    @Override
    public final m4.a_2[] d() {
        // Shares the list serializer instance with b and c.
        return new m4.a_2[]{AlertRulesContent.childSerializers[0]};
    }

    @Override
    public final o4.e e() {
        return descriptor;
    }
}
