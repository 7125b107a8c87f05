package net.rendadex.mobile.ui.cloud;

import d4.A_2;
import w2.x_2;

/**
 * Same as RequestCodeCoroutine but passes alt as true, which adds alt=1 to the request.
 */
public final class RequestAltCodeCoroutine extends C2.i implements K2.c_2 {
    public final MfaDialog dialog;

    public RequestAltCodeCoroutine(MfaDialog mfaDialog, A2.d_2 continuation) {
        super(continuation);
        this.dialog = mfaDialog;
    }

    @Override // K2.c_2
    public final Object j(Object obj, Object obj2) {
        A_2 scope = (A_2) obj;
        // Builds a fresh instance bound to the given continuation, then runs it once.
        return ((RequestAltCodeCoroutine) n((A2.d_2) obj2, scope)).q(x_2.a);
    }

    @Override // C2.i
    public final A2.d_2 n(A2.d_2 continuation, Object obj) {
        return new RequestAltCodeCoroutine(this.dialog, continuation);
    }

    @Override // C2.i
    public final Object q(Object obj) {
        B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        MfaDialog.requestCode(this.dialog, true);
        return x_2.a;
    }
}
