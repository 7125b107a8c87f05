/*
 * Stores the resumed value in result and sets the sign bit of label. It then re-enters
 * AdIntegration.fetchVideoData with a null argument and this object, returning that call's result.
 */
package adc.integration;

public final class ResultContinuation extends C2.c_2 {
    public AdIntegration L$0;
    public int label;
    public Object result;
    public final AdIntegration integration;

    public ResultContinuation(AdIntegration adIntegration, C2.c_2 completion) {
        super(completion);
        this.integration = adIntegration;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return AdIntegration.fetchVideoData(this.integration, null, this);
    }
}
