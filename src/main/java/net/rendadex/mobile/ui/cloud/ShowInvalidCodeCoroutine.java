/*
 * Coroutine body that makes the dialog's invalid-code message visible. invoke builds a fresh
 * instance through create, and invokeSuspend rethrows a failed result and then sets the view's
 * visibility. It holds no state besides the dialog.
 */
package net.rendadex.mobile.ui.cloud;

import android.view.View;
import android.widget.TextView;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ShowInvalidCodeCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MfaDialog dialog;

    public ShowInvalidCodeCoroutine(MfaDialog mfaDialog, Continuation continuation) {
        super(2, continuation);
        this.dialog = mfaDialog;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        CoroutineScope scope = (CoroutineScope) obj;
        return ((ShowInvalidCodeCoroutine) create(scope, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // SuspendLambda
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowInvalidCodeCoroutine(this.dialog, continuation);
    }

    @Override // SuspendLambda
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown here, so the message stays hidden in that case.
        ResultKt.throwOnFailure(obj);
        TextView textView = this.dialog.binding.mfaLoginInvalidCode;
        Intrinsics.checkNotNullExpressionValue(textView, "mfaLoginInvalidCode");
        // A view may only be changed on the thread that created it, so this body needs a
        // main-thread context rather than the dialog's own Dispatchers.IO scope.
        textView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
