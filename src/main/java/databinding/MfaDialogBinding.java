/*
 * Holds the multi-factor dialog's views under a ConstraintLayout root without looking anything up.
 * Unlike most bindings here it has a public constructor and no bind or inflate. The constructor
 * stores whatever views it is given without any null check, and getRoot returns the root that was
 * passed in.
 */
package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of mfa_dialog.xml (the MFA dialog's content). MfaDialog looks the views up itself
 * and builds this from them.
 */
public final class MfaDialogBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final TextView mfaAlternateMethod;
    public final TextView mfaLoginInvalidCode;
    public final TextView mfaLoginMessage;
    public final TextView mfaResendCode;
    public final EditText codeInput;
    public final Button submitButton;

    public MfaDialogBinding(ConstraintLayout rootView, TextView mfaAlternateMethod, TextView mfaLoginInvalidCode, TextView mfaLoginMessage, TextView mfaResendCode, EditText codeInput, Button submitButton) {
        this.rootView = rootView;
        this.mfaAlternateMethod = mfaAlternateMethod;
        this.mfaLoginInvalidCode = mfaLoginInvalidCode;
        this.mfaLoginMessage = mfaLoginMessage;
        this.mfaResendCode = mfaResendCode;
        this.codeInput = codeInput;
        this.submitButton = submitButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
