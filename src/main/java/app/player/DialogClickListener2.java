/*
 * Dialog button handler whose action is chosen by kind: kinds 0 and 1 do nothing here, and every
 * other kind calls cancel on the dialog it was clicked in.
 */
package app.player;

import android.content.DialogInterface;


public final class DialogClickListener2 implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickListener2(int kind) {
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                return;
            case 2:
                dialog.cancel();
                return;
            default:
                dialog.cancel();
                return;
        }
    }
}
