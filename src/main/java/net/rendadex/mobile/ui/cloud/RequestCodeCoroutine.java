/*
 * Coroutine body that asks the server to send a code. invoke builds a fresh instance through
 * create, and invokeSuspend calls MfaDialog.requestCode with alt set to false. The MfaDialog
 * constructor launches it in the dialog's Dispatchers.IO scope, so the blocking request runs off
 * the main thread.
 */
package net.rendadex.mobile.ui.cloud;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class RequestCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MfaDialog dialog;

    public RequestCodeCoroutine(MfaDialog mfaDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = mfaDialog;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((RequestCodeCoroutine) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new RequestCodeCoroutine(this.dialog, continuation);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        // false sends the gencode request with no alt parameter.
        MfaDialog.requestCode(this.dialog, false);
        return Unit.INSTANCE;
    }
}
