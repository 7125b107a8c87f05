/*
 * Builds the app's alert and progress dialogs from a context and a message.
 * createDialogFromResource resolves a string id and hands the text to createDialog, while
 * createErrorDialog picks its text from the ordinal of a connection status before building the
 * same one-button dialog. createConnectingDialog is createProgressDialog with the connecting
 * string, and that progress dialog hands the same Refreshable to both its Cancel button handler
 * and its dismiss listener. The methods only build dialogs, so callers must call show()
 * themselves.
 */
package adc.integration;

import kotlin.jvm.internal.Intrinsics;
import net.rendadex.mobile.R;
import logging.Logger;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import cloudapi.ConnectionStatus;
import app.camera2.Refreshable;
import app.events.ui.DialogClickListener;
import dialogs.CancelableProgressDialog;
import listeners.DialogDismissListener;

import java.util.Arrays;

public abstract class Dialogs {
    public static final Logger LOG = new Logger(Dialogs.class.getSimpleName(), 1);

    /**
     * Both arguments are checked here and again in createProgressDialog; only the message is
     * fixed.
     */
    public static CancelableProgressDialog createConnectingDialog(
            Context context, Refreshable cancelable) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cancelable, "cancelable");
        return createProgressDialog(
                context, cancelable, context.getString(R.string.connecting));
    }

    public static AlertDialog createErrorDialog(Context context, ConnectionStatus connectionState) {
        String message;
        Intrinsics.checkNotNullParameter(context, "context");
        // Messages are chosen by ordinal, so the case numbers are tied to the declaration order of
        // the ConnectionStatus constants; inserting or reordering constants changes which text
        // appears. A null status throws at ordinal() because it isn't checked first.
        switch (connectionState.ordinal()) {
            case 2:
                message = context.getString(R.string.error_unauthorized);
                break;
            case 3:
            // Ordinals 3, 8 and 11 all produce the server-error text and the try-again text joined
            // by a single space.
            case 8:
                // Arrays.copyOf with length 2 returns the same two strings, so format receives
                // exactly one value for each %s.
                message = String.format(
                        "%s %s",
                        Arrays.copyOf(
                                new Object[] {
                                    context.getString(R.string.error_server), context.getString(R.string.error_try_again)
                                },
                                2));
                break;
            case 5:
                message = context.getString(R.string.error_forbidden);
                break;
            case 10:
                message = context.getString(R.string.error_account_locked);
                break;
            case 11:
                message =
                        String.format(
                                "%s %s",
                                Arrays.copyOf(
                                        new Object[] {
                                            context.getString(R.string.error_server),
                                            context.getString(R.string.error_try_again)
                                        },
                                        2));
                break;
            default:
                // Ordinals without a case fall back to the status's toString() rather than a
                // localized string.
                message = connectionState.toString();
                break;
        }
        // Every branch above assigns message before this check.
        Intrinsics.checkNotNull(message);
        AlertDialog dialog =
                new AlertDialog.Builder(context)
                        .setMessage(message)
                        .setPositiveButton(context.getString(R.string.ok), null)
                        .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }

    /**
     * The message is not checked, so it may be null. The neutral button listener (kind 1) and the
     * dismiss listener (kind 2) are both given the same Refreshable.
     */
    public static CancelableProgressDialog createProgressDialog(
            Context context, Refreshable cancelable, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(cancelable, "cancelable");
        CancelableProgressDialog cancelableProgressDialog =
                new CancelableProgressDialog(context);
        cancelableProgressDialog.setMessage(message);
        cancelableProgressDialog.setButton(
                DialogInterface.BUTTON_NEUTRAL,
                context.getString(R.string.session_cancel),
                new DialogClickListener(1, cancelable));
        cancelableProgressDialog.setOnDismissListener(new DialogDismissListener(2, cancelable));
        return cancelableProgressDialog;
    }

    public static AlertDialog createDialogFromResource(Context context, int messageId) {
        Intrinsics.checkNotNullParameter(context, "context");
        // getString throws Resources.NotFoundException if messageId is not a string resource.
        String message = context.getString(messageId);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");
        return createDialog(context, message);
    }

    public static AlertDialog createDialog(Context context, String message) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(message, "message");
        // A null listener on the positive button means pressing OK only dismisses the dialog.
        AlertDialog dialog =
                new AlertDialog.Builder(context)
                        .setMessage(message)
                        .setPositiveButton(context.getString(R.string.ok), null)
                        .create();
        Intrinsics.checkNotNullExpressionValue(dialog, "create(...)");
        return dialog;
    }
}
