/*
 * Turns the keyboard's Next or Done action on a text field into a submit step chosen by kind.
 * Kinds 0 and 1 call submit on a CloudLoginForm, and kind 3 invokes the function given to the
 * one-argument constructor. Any other kind, such as the 2 that MfaDialog uses, calls verifyCode on
 * an MfaDialog. Any other action id returns false, so the TextView keeps its default handling.
 */
package net.rendadex.mobile.ui.cloud;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    /**
     * Cast when an event arrives: it must be a CloudLoginForm for kinds 0 and 1, and an MfaDialog
     * for any kind other than 0, 1 and 3.
     */
    public final KeyEvent.Callback target;

    public EditorActionListener(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // Kind 3: the recorder settings form, which hands in its submit function.
    public Function0 submit;

    /**
     * Sets kind 3 with no target, so kind 3 relies on this constructor having set submit.
     */
    public EditorActionListener(Function0 submit) {
        this(null, 3);
        this.submit = submit;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean handled;
        switch (this.kind) {
            case 0:
                if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) {
                    handled = false;
                } else {
                    ((CloudLoginForm) this.target).submit();
                    handled = true;
                }
                return handled;
            case 1:
                if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) {
                    handled = false;
                } else {
                    ((CloudLoginForm) this.target).submit();
                    handled = true;
                }
                return handled;
            case 3:
                if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) {
                    return false;
                }
                this.submit.invoke();
                return true;
            default:
                if (actionId != EditorInfo.IME_ACTION_NEXT && actionId != EditorInfo.IME_ACTION_DONE) {
                    handled = false;
                } else {
                    ((MfaDialog) this.target).verifyCode();
                    handled = true;
                }
                return handled;
        }
    }
}
