package adc.integration;

import logging.Logger;

/**
 * Posted to the UI thread to show a one-message dialog. Kind 0 uses one string resource, and any
 * other kind uses the second.
 */
public final class DialogShowRunnable implements Runnable {

    // Selects which dialog this runnable shows
    public final int kind;
    public final AdIntegration owner;

    public DialogShowRunnable(AdIntegration owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdIntegration adIntegration = this.owner;
        switch (this.kind) {
            case 0:
                Logger logger = Dialogs.LOG;
                Dialogs.createDialogFromResource(adIntegration.activity, 2131624047).show();
                break;
            default:
                Logger logger2 = Dialogs.LOG;
                Dialogs.createDialogFromResource(adIntegration.activity, 2131624048).show();
                break;
        }
    }
}
