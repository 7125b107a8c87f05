/*
 * Resets the login form on the first text change after the watched field gains focus. It clears
 * the saved username and password and applies LoggedOut with no login method.
 */
package net.rendadex.mobile.ui.cloud;

import session.LoginState;

import android.text.Editable;
import android.text.TextWatcher;

public final class LoginResetWatcher implements TextWatcher {
    public final CloudLoginForm form;

    public LoginResetWatcher(CloudLoginForm cloudLoginForm) {
        this.form = cloudLoginForm;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        CloudLoginForm cloudLoginForm = this.form;
        if (cloudLoginForm.initialized) {
            cloudLoginForm.savedUsername = "";
            cloudLoginForm.savedPassword = "";
            cloudLoginForm.applyState(LoginState.LoggedOut, CloudLoginForm.CloudLoginMethod.None);
            // Clearing the flag makes later edits do nothing until CloudLoginFocusListener sets it
            // again on a focus change.
            cloudLoginForm.initialized = false;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
