/*
 * Adapts one listener interface to two kinds of target chosen by kind: kind 0 treats target as an
 * AdIntegration, and any other kind treats it as a CloudAccount. For kind 0 a status callback
 * shows the locations-error dialog on the activity's UI thread, while other kinds forward the
 * status and message unchanged. run() acts only for kind 0, where it opens the pending location.
 */
package adc.integration;

import cloudapi.ConnectionStatus;
import net.rendadex.mobile.cloud.CloudAccount;
import net.rendadex.mobile.net.ConnectionStatusListener;

public final class ListenerAdapter implements ConnectionStatusListener {

    // Selects whether the target is an AdIntegration or a CloudAccount
    public final int kind;
    public final Object target;

    public ListenerAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void onReset() {
    }

    @Override // cloudapi.StatusListener
    public final void onStatus(final ConnectionStatus errorState, final String errorMessage) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                // The cast throws ClassCastException if kind and target don't match. On this path
                // errorState and errorMessage are ignored.
                AdIntegration adIntegration = (AdIntegration) target;
                DialogShowRunnable dialogShowRunnable = new DialogShowRunnable(adIntegration, 1);
                adIntegration.activity.runOnUiThread(dialogShowRunnable);
                break;
            default:
                ((CloudAccount) target).onStatus(errorState, errorMessage);
                break;
        }
    }

    @Override // app.camera2.Callback
    public final void run() {
        switch (this.kind) {
            case 0:
                ((AdIntegration) this.target).openPendingLocation();
                break;
            default:
                break;
        }
    }
}
