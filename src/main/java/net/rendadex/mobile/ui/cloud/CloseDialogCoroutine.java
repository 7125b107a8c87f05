/*
 * Coroutine body that runs the dialog's onVerified action and then dismisses the dialog. invoke
 * builds a fresh instance for the given continuation through create, then runs invokeSuspend on
 * it; the dialog is the only state each instance carries.
 */
package net.rendadex.mobile.ui.cloud;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that runs the dialog's onVerified action, then dismisses the MFA dialog.
 */
public final class CloseDialogCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MfaDialog dialog;

    public CloseDialogCoroutine(MfaDialog mfaDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = mfaDialog;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        // The scope is cast but not otherwise used, since the body needs only the dialog.
        return ((CloseDialogCoroutine) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new CloseDialogCoroutine(this.dialog, continuation);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resumed result is a failure, so neither step below runs.
        ResultKt.throwOnFailure(obj);
        MfaDialog mfaDialog = this.dialog;
        // onVerified runs before the dialog is dismissed.
        mfaDialog.onVerified.invoke();
        // Not reached if onVerified throws, which leaves the dialog open.
        mfaDialog.dismiss();
        return Unit.INSTANCE;
    }
}
