/*
 * Clears the password field's error, then puts the login form into LoggedOut with the WebServices
 * method, as a Runnable that can be posted. The form's binding is read only when run() executes,
 * so it must be set by then.
 */
package net.rendadex.mobile.ui.cloud;

import databinding.CloudLoginBinding;
import session.LoginState;

import net.rendadex.mobile.ui.util.ValidatedEditText;

import kotlin.jvm.internal.Intrinsics;

public final class ClearErrorAndLogoutRunnable implements Runnable {
    public final CloudLoginForm form;

    public ClearErrorAndLogoutRunnable(CloudLoginForm cloudLoginForm) {
        this.form = cloudLoginForm;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CloudLoginForm cloudLoginForm = this.form;
        CloudLoginBinding formBinding = cloudLoginForm.binding;
        if (formBinding != null) {
            // Passing null to setError removes any error the password field shows.
            formBinding.passwordField.setError(null);
            cloudLoginForm.applyState(LoginState.LoggedOut, CloudLoginForm.CloudLoginMethod.WebServices);
        } else {
            // A null binding is fatal: throwUninitializedPropertyAccessException throws an
            // UninitializedPropertyAccessException.
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
