/*
 * Holds the login form's views after checking that each one exists. inflate builds cloud_login
 * under an optional parent and hands the root to bind. bind tries the ids in a fixed nested order
 * and either returns the binding or throws naming the id it was checking when a view was missing.
 * The root view itself is taken as touchLayout, so the binding's root and touchLayout are one
 * object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;
import net.rendadex.mobile.ui.util.TouchInterceptLinearLayout;
import net.rendadex.mobile.ui.util.ValidatedEditText;

/**
 * View binding of cloud_login.xml (the CloudLoginForm's content).
 */
public final class CloudLoginBinding implements ViewBinding {
    private final TouchInterceptLinearLayout rootView;
    public final Button actionButton;
    public final Button forgotPasswordButton;
    public final LinearLayout formContainer;
    public final Button loginButton;
    public final LinearLayout loginGroup;
    public final ValidatedEditText passwordField;
    public final TextView settingsHint;
    /**
     * Same object as rootView, because bind casts the root and passes it for both.
     */
    public final TouchInterceptLinearLayout touchLayout;
    public final ValidatedEditText usernameField;
    public final LinearLayout webServicesGroup;

    /**
     * Private; only bind calls it, after every lookup has succeeded.
     */
    private CloudLoginBinding(TouchInterceptLinearLayout rootView, Button actionButton, Button forgotPasswordButton, LinearLayout formContainer, Button loginButton, LinearLayout loginGroup, ValidatedEditText passwordField, TextView settingsHint, TouchInterceptLinearLayout touchLayout, ValidatedEditText usernameField, LinearLayout webServicesGroup) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.forgotPasswordButton = forgotPasswordButton;
        this.formContainer = formContainer;
        this.loginButton = loginButton;
        this.loginGroup = loginGroup;
        this.passwordField = passwordField;
        this.settingsHint = settingsHint;
        this.touchLayout = touchLayout;
        this.usernameField = usernameField;
        this.webServicesGroup = webServicesGroup;
    }

    @Override
    public TouchInterceptLinearLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent needs a non-null parent, since the root is then added to it with addView.
     */
    public static CloudLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root's layout_ attributes become
        // LayoutParams of the parent's type, and the next step decides whether to add it.
        View root = inflater.inflate(R.layout.cloud_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each nested if tries one id, and id keeps the last one tried, so falling out of the nesting
     * means that id was missing. Example: if settingsHint is absent, the first six lookups
     * succeed, id is R.id.settingsHint when its check fails, and the exception names that
     * resource.
     */
    public static CloudLoginBinding bind(View rootView) {
        int id = R.id.actionButton;
        Button actionButton = ViewBindings.findChildViewById(rootView, id);
        if (actionButton != null) {
            id = R.id.forgotPasswordButton;
            Button forgotPasswordButton = ViewBindings.findChildViewById(rootView, id);
            if (forgotPasswordButton != null) {
                id = R.id.formContainer;
                LinearLayout formContainer = ViewBindings.findChildViewById(rootView, id);
                if (formContainer != null) {
                    id = R.id.loginButton;
                    Button loginButton = ViewBindings.findChildViewById(rootView, id);
                    if (loginButton != null) {
                        id = R.id.loginGroup;
                        LinearLayout loginGroup = ViewBindings.findChildViewById(rootView, id);
                        if (loginGroup != null) {
                            id = R.id.passwordField;
                            ValidatedEditText passwordField = ViewBindings.findChildViewById(rootView, id);
                            if (passwordField != null) {
                                id = R.id.settingsHint;
                                TextView settingsHint = ViewBindings.findChildViewById(rootView, id);
                                if (settingsHint != null) {
                                    // The root itself is touchLayout, since findChildViewById
                                    // searches only the root's descendants and would not find it.
                                    // A root of another class fails here with ClassCastException,
                                    // before usernameField is looked up.
                                    TouchInterceptLinearLayout touchLayout = (TouchInterceptLinearLayout) rootView;
                                    id = R.id.usernameField;
                                    ValidatedEditText usernameField = ViewBindings.findChildViewById(rootView, id);
                                    if (usernameField != null) {
                                        id = R.id.webServicesGroup;
                                        LinearLayout webServicesGroup = ViewBindings.findChildViewById(rootView, id);
                                        if (webServicesGroup != null) {
                                            // touchLayout fills both the rootView and the
                                            // touchLayout parameter.
                                            return new CloudLoginBinding(touchLayout, actionButton, forgotPasswordButton, formContainer, loginButton, loginGroup, passwordField, settingsHint, touchLayout, usernameField, webServicesGroup);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a check fails; getResourceName turns id into its full resource name
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
