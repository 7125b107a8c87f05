/*
 * Handles clicks for the MFA dialog by kind: kinds 0 and 1 launch RequestAltCodeCoroutine in the
 * dialog's own scope, and any other kind calls verifyCode directly.
 */
package net.rendadex.mobile.ui.cloud;

import android.view.View;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;

public final class MfaActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MfaDialog dialog;

    public MfaActionClickListener(MfaDialog mfaDialog, int kind) {
        this.kind = kind;
        this.dialog = mfaDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MfaDialog mfaDialog = this.dialog;
                // getClass() throws NullPointerException when the dialog is null, before any
                // coroutine is launched.
                mfaDialog.getClass();
                // The dialog's scope is Dispatchers.IO, so the blocking code request runs off the
                // main thread.
                BuildersKt.launch(mfaDialog, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestAltCodeCoroutine(mfaDialog, null));
                return;
            case 1:
                MfaDialog dialog = this.dialog;
                dialog.getClass();
                BuildersKt.launch(dialog, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RequestAltCodeCoroutine(dialog, null));
                return;
            default:
                // verifyCode only enqueues its call, so the click is not blocked.
                this.dialog.verifyCode();
                return;
        }
    }
}
