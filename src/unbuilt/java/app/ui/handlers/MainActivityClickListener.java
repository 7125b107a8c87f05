package app.ui.handlers;

import T.Q_2;

import logging.Logger;

import android.content.DialogInterface;
import android.content.Intent;

import net.rendadex.mobile.ui.MainActivity;
import net.rendadex.mobile.ui.cloud.CloudSettingsActivity;

/**
 * Kind 0 pops back to the first back stack entry; any other kind does the same and then opens
 * cloud settings.
 */
public final class MainActivityClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final MainActivity activity;

    public MainActivityClickListener(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                Logger logger = MainActivity.Companion;
                // Pop back to the first back stack entry
                if (mainActivity.t().H() > 0) {
                    Q_2 manager = mainActivity.t();
                    T.a_2 entry;
                    // With an empty d the entry falls back to h; if h is also null this throws
                    // IndexOutOfBoundsException, as get(0) on an empty list would.
                    if (manager.d.size() == 0) {
                        entry = manager.h;
                        if (entry == null) {
                            throw new IndexOutOfBoundsException();
                        }
                    } else {
                        entry = (T.a_2) manager.d.get(0);
                    }
                    mainActivity.t().S(entry.t, false);
                    return;
                }
                return;
            default:
                MainActivity.Companion.getClass();
                // Nothing is popped when H() is 0, but cloud settings still opens below.
                if (mainActivity.t().H() > 0) {
                    Q_2 manager2 = mainActivity.t();
                    T.a_2 entry2;
                    if (manager2.d.size() == 0) {
                        entry2 = manager2.h;
                        if (entry2 == null) {
                            throw new IndexOutOfBoundsException();
                        }
                    } else {
                        entry2 = (T.a_2) manager2.d.get(0);
                    }
                    mainActivity.t().S(entry2.t, false);
                }
                mainActivity.startActivity(new Intent(mainActivity, CloudSettingsActivity.class));
                return;
        }
    }
}
