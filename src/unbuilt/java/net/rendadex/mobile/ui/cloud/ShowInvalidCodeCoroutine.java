package net.rendadex.mobile.ui.cloud;

import android.widget.TextView;

import d4.A_2;
import w2.x_2;

/**
 * Shows the invalid-code message. Nothing in this body hides it again.
 */
public final class ShowInvalidCodeCoroutine extends C2.i implements K2.c_2 {
    public final MfaDialog dialog;

    public ShowInvalidCodeCoroutine(MfaDialog mfaDialog, A2.d_2 continuation) {
        super(continuation);
        this.dialog = mfaDialog;
    }

    @Override // K2.c_2
    public final Object j(Object obj, Object obj2) {
        A_2 scope = (A_2) obj;
        return ((ShowInvalidCodeCoroutine) n((A2.d_2) obj2, scope)).q(x_2.a);
    }

    @Override // C2.i
    public final A2.d_2 n(A2.d_2 continuation, Object obj) {
        return new ShowInvalidCodeCoroutine(this.dialog, continuation);
    }

    @Override // C2.i
    public final Object q(Object obj) {
        B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        TextView textView = (TextView) this.dialog.binding.mfaLoginInvalidCode;
        L2.g.d(textView, "mfaLoginInvalidCode");
        // 0 is View.VISIBLE.
        textView.setVisibility(0);
        return x_2.a;
    }
}
