/*
 * Coroutine body that asks the server for a code by the alternate method. invoke builds a fresh
 * instance through create, and invokeSuspend calls MfaDialog.requestCode with alt set to true.
 * MfaActionClickListener launches it in the dialog's Dispatchers.IO scope, where the blocking
 * request can run.
 */
package net.rendadex.mobile.ui.cloud;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RequestAltCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MfaDialog dialog;

    public RequestAltCodeCoroutine(MfaDialog mfaDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = mfaDialog;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((RequestAltCodeCoroutine) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new RequestAltCodeCoroutine(this.dialog, continuation);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // true adds alt=1 to the gencode request.
        MfaDialog.requestCode(this.dialog, true);
        return Unit.INSTANCE;
    }
}
