package app.dispatch;

import cloudapi.ConnectionStatus;

import app.player.CameraGridFragment;
import app.player.DialogClickListener;
import app.player.OverlayState;

import listeners.DialogDismissListener;
import listeners.DialogShowListener;

import logging.Logger;

import android.app.AlertDialog;
import android.app.job.JobParameters;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.StrictMode;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;

import widget.SnapshotSourceCoroutine;

import net.rendadex.mobile.R;
import net.rendadex.mobile.cloud.CloudAccount;
import net.rendadex.mobile.model.IdentityProviderInfo;
import net.rendadex.mobile.ui.cloud.CloudLoginForm;
import net.rendadex.mobile.ui.login.LoginActivity;
import net.rendadex.mobile.ui.player.CameraPlayerView;
import net.rendadex.mobile.ui.util.ValidatedEditText;

import adc.integration.Dialogs;
import adc.integration.ProviderResources;

import app.sync2.LoginMethod;
import app.sync2.TokenLoginCallback;

import app.ui.handlers.EventRouter;

import provider.ResultProvider;
import provider.PendingValues;
import values.FutureValue;
import completion.Completer;

import eventing.EventSource;
import eventing.EventConstants;
import eventing.EventCallback;

import controllers.ScreenController;
import screenevents.ScreenEvent;
import releasing.Releasable;
import callbacks.ValueCallback;
import models.EventViewHolder;
import futures.ResultSink;
import threading.FutureSink;
import threading.ThreadSettings;
import tasks.TaskHolder;

import binding.FragmentBinding;
import binding.ToolbarBinding;
import binding.PanelBinding;

import collect.ListUtils;
import collect.IterableUtils;

import progress.ConnectingDialog;

/**
 * One Runnable class serves many unrelated deferred actions. kind selects the branch, and each
 * branch casts target and argument to its own types, so a mismatched pair fails with
 * ClassCastException only when run() executes.
 */
public final class MixedTaskRunnable implements Runnable {

    public final Object argument;
    public final Object target;
    public final int kind;
    public MixedTaskRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {

        // Any kind other than 0 to 15 falls through to the default branch, which treats target as
        // a token string and argument as a login form.
        switch (kind) {
            case 0: {
                ((SnapshotSourceCoroutine)this.target).apply((Typeface) argument);
                break;
            }
            case 1: {
                int n = JobInfoSchedulerService.n;
                ((JobInfoSchedulerService) this.target).jobFinished((JobParameters) this.argument, false);
                break;
            }
            case 2: {
                ResultProvider resultProvider = (ResultProvider) this.target;
                FutureValue futureValue = (FutureValue) this.argument;
                // The UNSET check runs before the lock is taken, so it rejects a second call only
                // when the earlier value is already visible. The write itself happens once, under
                // the lock.
                if (resultProvider.value != ResultProvider.UNSET) {
                    throw new IllegalStateException("provide() can be called only once.");
                }
                Completer completer;
                // pending is read and cleared in the same critical section that sets value, so the
                // completer is detached together with publishing the result.
                synchronized (resultProvider) {
                    completer = resultProvider.pending;
                    resultProvider.pending = null;
                    resultProvider.value = futureValue;
                }
                completer.getClass();
                break;
            }
            case 3: {
                PendingValues pendingValues = (PendingValues) this.target;
                FutureValue futureValue = (FutureValue) this.argument;
                // While values is null, futures are queued for later. Once values exists, get() is
                // called on the future while the lock is still held.
                synchronized (pendingValues) {
                    if (pendingValues.values == null) {
                        pendingValues.futures.add(futureValue);
                    } else {
                        pendingValues.values.add(futureValue.get());
                    }
                }
                break;
            }
            case 4: {
                int flag = LoginActivity.DEFAULT_FLAG;
                // Both listeners are attached before show(), so the show callback cannot be
                // missed.
                AlertDialog dialog = ((AlertDialog.Builder) this.target).create();
                DialogInterface.OnShowListener showListener = new DialogShowListener(dialog);
                dialog.setOnShowListener(showListener);
                DialogInterface.OnDismissListener dismissListener = new DialogDismissListener(0, (LoginActivity)argument);
                dialog.setOnDismissListener(dismissListener);
                dialog.show();
                break;
            }
            case 5: {
                // Thread priority and StrictMode policy are applied to the current thread before
                // the wrapped runnable runs. A null policy leaves the existing policy in place.
                // Neither setting is restored afterwards, so both persist on this thread.
                ThreadSettings settings = (ThreadSettings) this.target;
                int priority = settings.priority;
                android.os.Process.setThreadPriority(priority);
                StrictMode.ThreadPolicy policy = settings.policy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) this.argument).run();
                break;
            }
            case 6: {
                Callable callable = (Callable) this.target;
                TaskHolder taskHolder = (TaskHolder) this.argument;
                ResultSink futureSink = (FutureSink)taskHolder.sink;
                // An Exception from call() is routed to the sink instead of propagating from
                // run(). Errors are not caught here.
                try {
                    Object result = callable.call();
                    futureSink.setResult(result);
                } catch (Exception e) {
                    futureSink.setException(e);
                }
                break;
            }
            case 7: {
                CameraPlayerView.applyOverlayState((OverlayState) this.target, (CameraPlayerView) this.argument);
                break;
            }
            case 8: {
                ViewGroup.LayoutParams layoutParams = (ViewGroup.LayoutParams) this.argument;
                CameraPlayerView.setVideoLayoutParams((CameraPlayerView) this.target, layoutParams);
                break;
            }
            case 9: {
                CameraGridFragment cgf = (CameraGridFragment) this.target;
                FragmentBinding b = cgf.binding;
                L2.g.b(b);
                ((ToolbarBinding)b.toolbar).audioButton.setSelected(cgf.audioPlaybackEnabled);
                FragmentBinding b2 = cgf.binding;
                L2.g.b(b2);
                ((PanelBinding)b2.content).audioIcon.setSelected(cgf.audioPlaybackEnabled);
                FragmentBinding b3 = cgf.binding;
                L2.g.b(b3);
                ImageView fsSoundBtn = ((ToolbarBinding)b3.toolbar).audioButton;
                Drawable drawable = (Drawable)this.argument;
                fsSoundBtn.setImageDrawable(drawable);
                FragmentBinding b4 = cgf.binding;
                L2.g.b(b4);
                ((PanelBinding)b4.content).audioIcon.setImageDrawable(drawable);
                break;
            }
            case 10: {
                EventRouter router = (EventRouter) this.target;
                EventSource source = (EventSource) this.argument;
                int flags = EventConstants.DEFAULT_FLAGS;
                EventCallback callback = new EventCallback(source,router);
                router.dispatcher.register(callback);
                break;
            }
            case 11: {
                ScreenController controller =(ScreenController) this.target;
                controller.handle((ScreenEvent)this.argument);
                break;
            }
            case 12: {
                Runnable runnable = (Runnable) this.target;
                Releasable releasable = (Releasable) this.argument;
                // release() runs even when run() throws, and the exception still propagates after
                // the release.
                try {
                    runnable.run();
                } finally {
                    releasable.release();
                }
                break;
            }
            case 13: {
                ValueCallback callback = (ValueCallback) this.argument;
                EventViewHolder holder = (EventViewHolder) this.target;
                // Failures from getValue() or from accept() go to the callback's owner instead of
                // escaping run().
                try {
                    Object value = holder.getValue();
                    callback.accept(value);
                } catch (Exception e) {
                    callback.owner.fail(e);
                }
                break;
            }
            case 14: {
                Logger formLog = CloudLoginForm.log;
                CloudLoginForm cf = (CloudLoginForm)this.target;
                ConnectionStatus mode = (ConnectionStatus) this.argument;
                Logger dialogsLog = Dialogs.LOG;
                Context context = cf.getContext();
                L2.g.d(context, "getContext(...)");
                AlertDialog dialog = Dialogs.createErrorDialog(context, mode);
                dialog.show();
                break;
            }
            case 15: {
                Logger formLog = CloudLoginForm.log;
                List providers = (List) this.target;
                int count = providers.size();
                CloudLoginForm form = (CloudLoginForm) this.argument;

                // With exactly one provider, its dialog opens directly. Otherwise a picker is
                // shown, and an empty list also takes the picker path, with no items.
                if (count == 1) {
                    IdentityProviderInfo provider = (IdentityProviderInfo) ListUtils.first(providers);
                    form.showIdentityProviderDialog(provider);
                } else {
                    Collection names = new ArrayList(IterableUtils.sizeOrDefault(providers, 10));

                    // Names are added in list order, so picker index i corresponds to the provider
                    // at position i.
                    for (Object item : providers) {
                        names.add(((IdentityProviderInfo) item).displayName);
                    }

                    CharSequence[] result2 = (CharSequence[]) names.toArray(new CharSequence[0]);
                    AlertDialog.Builder builder = new AlertDialog.Builder(form.getContext());
                    String title = form.getContext().getString(R.string.cloud_account_select_provider_title);
                    // The click listener receives the same providers list, so the index of the
                    // chosen item maps back to its provider.
                    builder.setTitle(title).setItems(result2, new DialogClickListener(2, providers, form)).show();
                }

                break;
            }
            default: {
                String token = (String) this.target;
                CloudLoginForm loginForm = (CloudLoginForm) this.argument;
                // A null token shows a BadResponse error dialog instead of starting a login.
                if (token != null) {
                    Logger log = TokenLoginCallback.log;
                    Context context = loginForm.getContext();
                    L2.g.d(context, "getContext(...)");
                    CloudAccount cloudAccount = CloudLoginForm.accountOf(loginForm);
                    ProviderResources resources = CloudLoginForm.resourceProviderOf(loginForm);
                    FragmentBinding binding = loginForm.binding;
                    // A null binding ends in a throw, and no login is attempted.
                    if (binding != null) {
                        // The username is read from the form field at the moment this task runs,
                        // not when the task was created.
                        String username = ((ValidatedEditText) binding.content).getText().toString();
                        L2.g.e(cloudAccount, "cloudAccount");
                        L2.g.e(resources, "resources");
                        L2.g.e(username, "username");
                        ConnectingDialog dialog = Dialogs.createConnectingDialog(context, cloudAccount);
                        LoginMethod method = LoginMethod.Token;
                        TokenLoginCallback callback = new TokenLoginCallback(context, dialog, resources, cloudAccount, username, token, method);
                        // The connecting dialog is shown before the login call starts. The
                        // callback holds a reference to that dialog, along with the context, the
                        // account and the token.
                        dialog.show();
                        cloudAccount.loginWithToken(username, token, callback);
                    } else {
                        L2.g.j("binding");
                        throw null;
                    }
                } else {
                    Logger dialogsLog = Dialogs.LOG;
                    Context context = loginForm.getContext();
                    L2.g.d(context, "getContext(...)");
                    AlertDialog dialog = Dialogs.createErrorDialog(context, ConnectionStatus.BadResponse);
                    dialog.show();
                }
            }
        }
    }
}
