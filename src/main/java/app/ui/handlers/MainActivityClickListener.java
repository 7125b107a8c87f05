/*
 * Dialog click handler for MainActivity that unwinds the fragment back stack to its first entry;
 * kind 0 stops there, and any other kind then opens cloud settings. The dialog and the button
 * index are not consulted.
 */
package app.ui.handlers;

import android.content.DialogInterface;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;

import net.rendadex.mobile.ui.MainActivity;
import net.rendadex.mobile.ui.cloud.CloudSettingsActivity;

public final class MainActivityClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                // Pop back to the first back stack entry
                if (mainActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    FragmentManager manager = mainActivity.getSupportFragmentManager();
                    FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(0);
                    // Popping by the first entry's id with flag 0 keeps that entry and removes
                    // everything above it: with three entries, two are popped and the first stays
                    // on top.
                    manager.popBackStack(entry.getId(), 0);
                    return;
                }
                return;
            default:
                MainActivity.Companion.getClass();
                // Nothing is popped when the back stack is empty, but cloud settings still opens below.
                if (mainActivity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
                    FragmentManager manager = mainActivity.getSupportFragmentManager();
                    FragmentManager.BackStackEntry entry = manager.getBackStackEntryAt(0);
                    manager.popBackStack(entry.getId(), 0);
                }
                mainActivity.startActivity(new Intent(mainActivity, CloudSettingsActivity.class));
                return;
        }
    }
}
