package net.rendadex.mobile.ui.cloud;

import d4.A_2;
import w2.x_2;

/**
 * Coroutine body that calls create() on the base URL provider, then dismisses the MFA dialog.
 */
public final class CloseDialogCoroutine extends C2.i implements K2.c_2 {
    public final MfaDialog dialog;

    public CloseDialogCoroutine(MfaDialog mfaDialog, A2.d_2 continuation) {
        super(continuation);
        this.dialog = mfaDialog;
    }

    @Override // K2.c_2
    public final Object j(Object obj, Object obj2) {
        A_2 scope = (A_2) obj;
        return ((CloseDialogCoroutine) n((A2.d_2) obj2, scope)).q(x_2.a);
    }

    @Override // C2.i
    public final A2.d_2 n(A2.d_2 continuation, Object obj) {
        return new CloseDialogCoroutine(this.dialog, continuation);
    }

    @Override // C2.i
    public final Object q(Object obj) {
        B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        MfaDialog mfaDialog = this.dialog;
        // The provider's create() is called before the dialog is dismissed.
        mfaDialog.baseUrlProvider.create();
        mfaDialog.dismiss();
        return x_2.a;
    }
}
