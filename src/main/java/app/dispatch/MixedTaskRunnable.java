/*
 * Runs one of several deferred actions on a pair of objects, chosen by an integer kind, so one
 * Runnable type can be posted to finish a scheduled job, show a login error, let the user choose
 * an identity provider, or start a token login. The constructor stores the kind, target and
 * argument. run casts target and argument to whatever types that kind expects, so any caller that
 * pairs a kind with the wrong objects gets a ClassCastException.
 */
package app.dispatch;

import cloudapi.ConnectionStatus;

import app.player.DialogClickListener;

import logging.Logger;

import android.app.AlertDialog;
import android.app.job.JobParameters;
import android.content.Context;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.rendadex.mobile.R;
import net.rendadex.mobile.cloud.CloudAccount;
import net.rendadex.mobile.model.IdentityProviderInfo;
import net.rendadex.mobile.ui.cloud.CloudLoginForm;

import adc.integration.Dialogs;
import adc.integration.AppTitleProvider;

import app.sync2.LoginMethod;
import app.sync2.TokenLoginCallback;

import databinding.CloudLoginBinding;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import dialogs.CancelableProgressDialog;

public final class MixedTaskRunnable implements Runnable {

    /**
     * Second payload. It is JobParameters for kind 1, a ConnectionStatus for kind 14, and the
     * CloudLoginForm for kind 15 and for the default branch.
     */
    public final Object argument;
    /**
     * Primary payload. It is the job service for kind 1, the login form for kind 14, the provider
     * list for kind 15, and otherwise a token String that may be null.
     */
    public final Object target;
    public final int kind;
    public MixedTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        // Any kind other than 1, 14 and 15 falls through to the default branch, which treats target
        // as a token string and argument as a login form.
        switch (kind) {
            case 1: {
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                break;
            }
            case 14: {
                Logger formLog = CloudLoginForm.log;
                CloudLoginForm form = (CloudLoginForm)this.target;
                ConnectionStatus status = (ConnectionStatus) this.argument;
                Logger dialogsLog = Dialogs.LOG;
                Context context = form.getContext();
                // If the form has no context, this throws a NullPointerException naming getContext
                // before any dialog is built.
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                AlertDialog dialog = Dialogs.createErrorDialog(context, status);
                dialog.show();
                break;
            }
            case 15: {
                Logger formLog = CloudLoginForm.log;
                List providers = (List) this.target;
                int count = providers.size();
                CloudLoginForm form = (CloudLoginForm) this.argument;

                // With exactly one provider, the chooser is skipped and that provider's dialog
                // opens directly. An empty list takes the else branch and shows a chooser with no
                // items, so first is never called on an empty list.
                if (count == 1) {
                    IdentityProviderInfo provider = (IdentityProviderInfo) CollectionsKt.first(providers);
                    form.showIdentityProviderDialog(provider);
                } else {
                    // The names keep the same order as providers, and that same list is passed to
                    // the click listener.
                    Collection names = new ArrayList(CollectionsKt.collectionSizeOrDefault(providers, 10));

                    for (Object item : providers) {
                        names.add(((IdentityProviderInfo) item).displayName);
                    }

                    CharSequence[] items = (CharSequence[]) names.toArray(new CharSequence[0]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(form.getContext());
                    String title = form.getContext().getString(R.string.cloud_account_select_provider_title);
                    builder.setTitle(title).setItems(items, new DialogClickListener(2, providers, form)).show();
                }

                break;
            }
            default: {
                String token = (String) this.target;
                CloudLoginForm loginForm = (CloudLoginForm) this.argument;
                // With a null token no login is attempted, and a BadResponse error dialog is shown
                // instead.
                if (token != null) {
                    Logger log = TokenLoginCallback.log;
                    Context context = loginForm.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    CloudAccount cloudAccount = CloudLoginForm.accountOf(loginForm);
                    AppTitleProvider resources = CloudLoginForm.titleProviderOf(loginForm);
                    CloudLoginBinding binding = loginForm.binding;
                    // The throw null after the Kotlin intrinsic is never reached, because the
                    // intrinsic itself throws UninitializedPropertyAccessException.
                    if (binding != null) {
                        String username = binding.usernameField.getText().toString();
                        Intrinsics.checkNotNullParameter(cloudAccount, "cloudAccount");
                        Intrinsics.checkNotNullParameter(resources, "resources");
                        Intrinsics.checkNotNullParameter(username, "username");
                        CancelableProgressDialog dialog = Dialogs.createConnectingDialog(context, cloudAccount);
                        LoginMethod method = LoginMethod.Token;
                        TokenLoginCallback callback = new TokenLoginCallback(context, dialog, resources, cloudAccount, username, token, method);
                        // The progress dialog is shown before loginWithToken starts. The same
                        // dialog goes to the callback together with the username read from the
                        // field.
                        dialog.show();
                        cloudAccount.loginWithToken(username, token, callback);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Logger dialogsLog = Dialogs.LOG;
                    Context context = loginForm.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    AlertDialog dialog = Dialogs.createErrorDialog(context, ConnectionStatus.BadResponse);
                    dialog.show();
                }
            }
        }
    }
}
