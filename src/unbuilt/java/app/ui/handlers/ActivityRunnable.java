package app.ui.handlers;

import android.app.AlertDialog;

import kotlin.jvm.internal.Intrinsics;

import d.l_2;

import adc.integration.AppTitleProvider;

/**
 * Runs one of several actions on a CloudPromptActivity; kind picks the action, and every kind
 * other than 0 and 1 takes the default branch.
 */
public final class ActivityRunnable implements Runnable {
    public final int kind;
    public final CloudPromptActivity activity;

    public ActivityRunnable(CloudPromptActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CloudPromptActivity activity = this.activity;
                // Button presses go to the activity's own listeners; the message string gets the
                // title from the activity's title provider as its format argument.
                new AlertDialog.Builder(activity).setTitle(activity.getResources().getString(2131624003)).setMessage(activity.getResources().getString(2131624002, ((AppTitleProvider) activity.getTitleProvider()).getTitle())).setPositiveButton(2131624136, activity.getPositiveClickListener()).setNegativeButton(2131623992, activity.getNegativeClickListener()).show();
                return;
            case 1:
                // Rebuilds the activity's options menu.
                this.activity.invalidateOptionsMenu();
                return;
            default:
                CloudPromptActivity activity2 = this.activity;
                // Only the known failures after the state was saved or the host went away are ignored
                try {
                    l_2.f(activity2);
                    return;
                } catch (IllegalStateException e) {
                    // The message must match exactly, so any other IllegalStateException, or a
                    // differently worded one, is rethrown.
                    if (Intrinsics.areEqual(e.getMessage(), "Can not perform this action after onSaveInstanceState")) {
                        return;
                    }
                    throw e;
                } catch (NullPointerException e2) {
                    if (Intrinsics.areEqual(e2.getMessage(), "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference")) {
                        return;
                    }
                    throw e2;
                }
        }
    }
}
