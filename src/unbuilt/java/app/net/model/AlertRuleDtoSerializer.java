package app.net.model;

import q4.b0_2;

/**
 * Serializer for AlertRuleDto. All three elements are required, giving a constructor mask of 7.
 */
public final class AlertRuleDtoSerializer implements q4.y_2 {

    public static final AlertRuleDtoSerializer INSTANCE;
    private static final o4.e descriptor;

    static {
        AlertRuleDtoSerializer alertRuleDtoSerializer = new AlertRuleDtoSerializer();
        INSTANCE = alertRuleDtoSerializer;
        q4.Q_2 generatedSerialDescriptor = new q4.Q_2("net.rendadex.mobile.net.model.AlertRuleDto", alertRuleDtoSerializer, 3);
        generatedSerialDescriptor.m("id", false);
        generatedSerialDescriptor.m("name", false);
        generatedSerialDescriptor.m("enabled", false);
        descriptor = generatedSerialDescriptor;
    }

    @Override
    public final void b(s4.n_2 encoder, Object value) {
        AlertRuleDto alertRuleDto = (AlertRuleDto) value;
        L2.g.e(encoder, "encoder");
        L2.g.e(alertRuleDto, "value");
        o4.e serialDesc = descriptor;
        s4.n_2 output = encoder.a(serialDesc);
        output.u(serialDesc, 0, alertRuleDto.id);
        output.u(serialDesc, 1, alertRuleDto.name);
        output.c(serialDesc, 2, alertRuleDto.enabled);
        output.v(serialDesc);
    }

    @Override
    public final Object c(p4.b_2 decoder) {
        L2.g.e(decoder, "decoder");
        o4.e serialDesc = descriptor;
        p4.a_2 input = decoder.v(serialDesc);
        String id = null;
        String name = null;
        // false is only a placeholder. enabled is required, so an absent value throws instead of
        // silently disabling the rule.
        boolean enabled = false;
        boolean reading = true;
        // Bit n is set once element n has been read
        int seenMask = 0;
        while (reading) {
            int index = input.y(serialDesc);
            if (index == -1) {
                reading = false;
            } else if (index == 0) {
                id = input.i(serialDesc, 0);
                seenMask |= 1;
            } else if (index == 1) {
                name = input.i(serialDesc, 1);
                seenMask |= 2;
            } else {
                if (index != 2) {
                    throw new m4.d_2(index);
                }
                enabled = input.p(serialDesc, 2);
                seenMask |= 4;
            }
        }
        input.g(serialDesc);
        return new AlertRuleDto(seenMask, id, name, enabled);
    }

    @Override
    public final m4.a_2[] d() {
        // Element serializers in descriptor order: two strings and a boolean.
        return new m4.a_2[]{b0_2.a, b0_2.a, q4.f_2.a};
    }

    @Override
    public final o4.e e() {
        return descriptor;
    }
}
