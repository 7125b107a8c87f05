package adc.integration;

import L2.g;
import Z2.A_2;
import android.app.AlertDialog;
import android.content.Context;
import app.camera2.ConnectionState;
import app.camera2.Refreshable;
import app.events.ui.DialogClickListener;
import dialogs.CancelableProgressDialog;
import listeners.DialogDismissListener;

import java.util.Arrays;

public abstract class Dialogs {
    public static final A_2 LOG = new A_2(Dialogs.class.getSimpleName(), 1);

    /**
     * A progress dialog showing the Connecting state's message, with its cancel handling wired to
     * cancelable.
     */
    public static CancelableProgressDialog createConnectingDialog(
            Context context, Refreshable cancelable) {
        g.e(context, "context");
        g.e(cancelable, "cancelable");
        return createProgressDialog(
                context, cancelable, ConnectionState.Connecting.getMessage(context));
    }

    public static AlertDialog createErrorDialog(Context context, ConnectionState connectionState) {
        String string;
        g.e(context, "context");
        // This switches on ordinal(), so reordering the ConnectionState constants changes which
        // message each state gets.
        switch (connectionState.ordinal()) {
            case 2:
                string = context.getString(2131624107);
                break;
            case 3:
            // States 3, 8 and 11 share the same combined message built from two strings.
            case 8:
                // Copying with length 2 leaves the two-element array unchanged. It fills the two
                // %s slots in order.
                string = String.format(
                        "%s %s",
                        Arrays.copyOf(
                                new Object[] {
                                    context.getString(2131624106), context.getString(2131624035)
                                },
                                2));
                break;
            case 5:
                string = context.getString(2131623980);
                break;
            case 10:
                string = context.getString(2131624186);
                break;
            case 11:
                string =
                        String.format(
                                "%s %s",
                                Arrays.copyOf(
                                        new Object[] {
                                            context.getString(2131624106),
                                            context.getString(2131624035)
                                        },
                                        2));
                break;
            default:
                // Any unlisted state falls back to the enum's own toString text.
                string = connectionState.toString();
                break;
        }
        // Every branch above assigns string before this check.
        g.b(string);
        AlertDialog create =
                new AlertDialog.Builder(context)
                        .setMessage(string)
                        .setPositiveButton(context.getString(2131624136), null)
                        .create();
        g.d(create, "create(...)");
        return create;
    }

    public static CancelableProgressDialog createProgressDialog(
            Context context, Refreshable cancelable, String message) {
        g.e(context, "context");
        g.e(cancelable, "cancelable");
        CancelableProgressDialog cancelableProgressDialog =
                new CancelableProgressDialog(context);
        cancelableProgressDialog.setMessage(message);
        cancelableProgressDialog.setButton(
                -3,
                context.getString(2131623992),
                new DialogClickListener(1, cancelable));
        // Both the neutral button and any dismissal get a listener holding cancelable, so closing
        // the dialog by other means also reaches it.
        cancelableProgressDialog.setOnDismissListener(new DialogDismissListener(2, cancelable));
        return cancelableProgressDialog;
    }

    /**
     * Loads the message from a string resource id and builds a dialog with a single positive
     * button.
     */
    public static AlertDialog createDialogFromResource(Context context, int i) {
        g.e(context, "context");
        String string = context.getString(i);
        g.d(string, "getString(...)");
        return createDialog(context, string);
    }

    public static AlertDialog createDialog(Context context, String message) {
        g.e(context, "context");
        g.e(message, "message");
        AlertDialog create =
                new AlertDialog.Builder(context)
                        .setMessage(message)
                        .setPositiveButton(context.getString(2131624136), null)
                        .create();
        g.d(create, "create(...)");
        return create;
    }
}
