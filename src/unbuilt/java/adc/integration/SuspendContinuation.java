/*
 * Follows the same pattern for event handling: q records the resumed value and sets label's sign
 * bit with Integer.MIN_VALUE. It then calls the integration's handleEvent with a null first
 * argument and this object, returning its result.
 */
package adc.integration;

import app.event.AlertEventInfo;

public final class SuspendContinuation extends C2.c_2 {
    public AdIntegration L$0;
    public AlertEventInfo L$1;
    public int label;
    public Object result;
    public final AdIntegration integration;

    public SuspendContinuation(AdIntegration adIntegration, C2.c_2 completion) {
        super(completion);
        this.integration = adIntegration;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.integration.handleEvent(null, this);
    }
}
