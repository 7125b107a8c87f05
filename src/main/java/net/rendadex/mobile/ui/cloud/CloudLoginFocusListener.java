/*
 * Stores in the form's initialized flag whether the watched view has focus; LoginResetWatcher
 * reads that flag to decide whether a text edit resets the login.
 */
package net.rendadex.mobile.ui.cloud;

import android.view.View;

public final class CloudLoginFocusListener implements View.OnFocusChangeListener {
    public final CloudLoginForm form;

    public CloudLoginFocusListener(CloudLoginForm cloudLoginForm) {
        this.form = cloudLoginForm;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        this.form.initialized = hasFocus;
    }
}
