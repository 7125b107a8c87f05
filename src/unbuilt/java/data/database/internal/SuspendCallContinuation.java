/*
 * Saves the resume value in result, sets the top bit of label, and re-enters target.call with
 * itself as continuation; owner is never read or written here.
 */
package data.database.internal;

public final class SuspendCallContinuation extends C2.c_2 {
    public SuspendCall owner;
    public Object result;
    public int label;
    public final SuspendCall target;

    public SuspendCallContinuation(SuspendCall call, C2.c_2 completion) {
        super(completion);
        this.target = call;
    }

    @Override
    public final Object q(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspending call.
        this.label |= Integer.MIN_VALUE;
        return this.target.call(this);
    }
}
