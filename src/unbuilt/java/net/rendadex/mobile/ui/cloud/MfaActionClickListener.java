package net.rendadex.mobile.ui.cloud;

import android.view.View;

import d4.C_2;

/**
 * Kinds 0 and 1 both request an alternate code. Any other kind verifies the entered code.
 */
public final class MfaActionClickListener implements View.OnClickListener {
    public final int kind;
    public final MfaDialog dialog;

    public MfaActionClickListener(MfaDialog mfaDialog, int i) {
        this.kind = i;
        this.dialog = mfaDialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MfaDialog mfaDialog = this.dialog;
                mfaDialog.getClass();
                // The request is launched in the dialog's own coroutine scope, not run inside the
                // click handler.
                C_2.r(mfaDialog, null, new RequestAltCodeCoroutine(mfaDialog, null), 3);
                return;
            case 1:
                MfaDialog mfaDialog2 = this.dialog;
                mfaDialog2.getClass();
                C_2.r(mfaDialog2, null, new RequestAltCodeCoroutine(mfaDialog2, null), 3);
                return;
            default:
                this.dialog.verifyCode();
                return;
        }
    }
}
