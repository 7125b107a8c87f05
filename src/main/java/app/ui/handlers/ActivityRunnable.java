/*
 * Performs one deferred action on a BaseActivity when run: kind 0 shows a session-expired dialog
 * whose buttons go to the activity's own click listeners, kind 1 rebuilds the options menu, and
 * any other kind triggers a back press that tolerates two specific framework failures.
 */
package app.ui.handlers;

import android.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import adc.integration.AppTitleProvider;

import screens.BaseActivity;
import net.rendadex.mobile.R;

/**
 * Runs one of several actions on a BaseActivity; kind picks the action, and every kind
 * other than 0 and 1 takes the default branch.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final BaseActivity activity;

    public ActivityRunnable(BaseActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseActivity activity = this.activity;
                // The message is formatted with the title from the activity's title provider,
                // which must be an AppTitleProvider or the cast throws; the OK and cancel buttons
                // are handled by the activity's positive and negative listeners.
                new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(R.string.session_expired_title)).setMessage(activity.getResources().getString(R.string.session_expired_message, ((AppTitleProvider) activity.getTitleProvider()).getTitle())).setPositiveButton(R.string.ok, activity.positiveClickListener()).setNegativeButton(R.string.session_cancel, activity.negativeClickListener()).show();
                return;
            case 1:
                this.activity.invalidateOptionsMenu();
                return;
            default:
                BaseActivity baseActivity = this.activity;
                // Only the known failures after the state was saved or the host went away are ignored
                try {
                    baseActivity.onBackPressed();
                    return;
                } catch (IllegalStateException e) {
                    // The message must match this text exactly; an IllegalStateException with any
                    // other message propagates to whoever ran this.
                    if (Intrinsics.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e) {
                    // This is also matched by exact text, so a NullPointerException with a
                    // different message is rethrown.
                    if (Intrinsics.areEqual(e.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e;
                }
        }
    }
}
