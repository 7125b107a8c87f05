/*
 * Routes clicks on the login form by kind: kind 0 submits the form, kind 1 logs out through
 * CloudLoginForm.logout, and any other kind calls CloudLoginForm.openForgotPassword.
 */
package net.rendadex.mobile.ui.cloud;

import logging.Logger;

import android.view.View;

public final class CloudLoginClickListener implements View.OnClickListener {
    public final int kind;
    public final CloudLoginForm form;

    /**
     * kind is fixed at construction, so one listener instance always takes the same branch.
     */
    public CloudLoginClickListener(CloudLoginForm cloudLoginForm, int kind) {
        this.kind = kind;
        this.form = cloudLoginForm;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Logger logger = CloudLoginForm.log;
                this.form.submit();
                return;
            case 1:
                CloudLoginForm.logout(this.form);
                return;
            default:
                CloudLoginForm.openForgotPassword(this.form);
                return;
        }
    }
}
