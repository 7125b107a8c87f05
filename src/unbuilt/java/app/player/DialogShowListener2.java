/*
 * Once an AlertDialog is on screen, sets a color resource as the background of its neutral button.
 * Both kinds do the same, and ExportClickListener uses one for each of its two information
 * dialogs.
 */
package app.player;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.Button;

import net.rendadex.mobile.ui.player.ExportOptionsActivity;

public final class DialogShowListener2 implements DialogInterface.OnShowListener {
    public final int kind;
    public final AlertDialog dialog;
    public final ExportOptionsActivity activity;

    public DialogShowListener2(AlertDialog dialog, ExportOptionsActivity activity, int kind) {
        this.kind = kind;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnShowListener
    public final void onShow(DialogInterface dialogInterface) {
        ExportOptionsActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        switch (this.kind) {
            case 0:
                Q2.s_2[] properties = ExportOptionsActivity.delegatedProperties;
                // -3 is DialogInterface.BUTTON_NEUTRAL. An AlertDialog's buttons only exist once
                // the dialog has been created, and onShow runs after that, so getButton returns
                // the real button here.
                Button neutralButton = dialog.getButton(-3);
                neutralButton.setBackgroundColor(activity.getColor(2131034162));
                return;
            default:
                Q2.s_2[] properties2 = ExportOptionsActivity.delegatedProperties;
                Button button = dialog.getButton(-3);
                button.setBackgroundColor(activity.getColor(2131034162));
                return;
        }
    }
}
