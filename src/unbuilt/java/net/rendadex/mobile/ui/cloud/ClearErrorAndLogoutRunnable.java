package net.rendadex.mobile.ui.cloud;

import formbinding.CloudLoginFormBinding;
import session.LoginState;

import net.rendadex.mobile.ui.util.ValidatedEditText;

/**
 * Clears the login field error, then puts the form in LoggedOut with WebServices as the method.
 */
public final class ClearErrorAndLogoutRunnable implements Runnable {
    public final CloudLoginForm form;

    public ClearErrorAndLogoutRunnable(CloudLoginForm cloudLoginForm) {
        this.form = cloudLoginForm;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CloudLoginForm cloudLoginForm = this.form;
        CloudLoginFormBinding formBinding = cloudLoginForm.binding;
        if (formBinding != null) {
            ((ValidatedEditText) formBinding.loginInput).setError(null);
            cloudLoginForm.applyState(LoginState.LoggedOut, CloudLoginForm.CloudLoginMethod.WebServices);
        } else {
            // A null binding is fatal: L2.g.j is called, then null is thrown, which raises a
            // NullPointerException.
            L2.g.j("binding");
            throw null;
        }
    }
}
