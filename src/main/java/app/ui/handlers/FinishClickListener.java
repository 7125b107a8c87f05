/*
 * Closes the given BaseActivity when a dialog button is clicked; kind 0 also opens cloud settings
 * right after finishing, and every other kind only finishes.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import net.rendadex.mobile.ui.cloud.CloudSettingsActivity;

import screens.BaseActivity;

public final class FinishClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final BaseActivity activity;

    public FinishClickListener(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // The dialog and the clicked button index are ignored; only kind decides the outcome.
        switch (this.kind) {
            case 0:
                BaseActivity activity = this.activity;
                activity.finish();
                activity.startActivity(new Intent(activity, CloudSettingsActivity.class));
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
