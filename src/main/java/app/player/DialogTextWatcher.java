/*
 * Reacts to edits in the PTZ preset field by toggling two dialog buttons; only the after-change
 * callback does any work.
 */
package app.player;

import android.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;

/**
 * Kind 1: the PTZ preset dialog's go-to and save buttons, which DialogShowListener disables when
 * the dialog shows, are enabled while a preset number is typed.
 */
public final class DialogTextWatcher implements TextWatcher {
    /**
     * afterTextChanged does not read kind, so every instance toggles the same two buttons.
     */
    public final int kind;
    public final AlertDialog dialog;

    public DialogTextWatcher(int kind, AlertDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Any character enables both buttons; clearing the field back to empty disables them
        // again.
        boolean typed = text.length() > 0;
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setEnabled(typed);
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setEnabled(typed);
    }
}
