/*
 * Shows one of two resource-backed alert dialogs on the owner's activity when run; ListenerAdapter
 * posts it through runOnUiThread.
 */
package adc.integration;

import net.rendadex.mobile.R;

public final class DialogShowRunnable implements Runnable {

    // Selects which dialog this runnable shows
    public final int kind;
    public final AdIntegration owner;

    public DialogShowRunnable(AdIntegration owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        AdIntegration adIntegration = this.owner;
        // Kind 0 shows the event-unavailable message; every other value, including the 1 that
        // ListenerAdapter passes, falls through to the locations-error message.
        switch (this.kind) {
            case 0:
                Dialogs.createDialogFromResource(adIntegration.activity, R.string.adc_event_unavailable).show();
                break;
            default:
                Dialogs.createDialogFromResource(adIntegration.activity, R.string.adc_locations_error).show();
                break;
        }
    }
}
