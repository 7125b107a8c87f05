/*
 * Runs the host lookup for a NetDevice. Started from NetDevice.setConfig, it launches
 * ResolveHostCoroutine as a child of its scope. It returns the address text that child put in a
 * shared reference, or null if none was found.
 */
package app.device;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class ResolveHostsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final NetDevice device;
    /**
     * Null until create fills it, so an instance built only through the constructor has no scope
     * to launch into.
     */
    public Object parentScope;

    public ResolveHostsCoroutine(NetDevice netDevice, Continuation continuation) {
        super(2, continuation);
        this.device = netDevice;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke always goes through create, so parentScope is set before invokeSuspend runs.
        return ((ResolveHostsCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        ResolveHostsCoroutine coroutine = new ResolveHostsCoroutine(this.device, continuation);
        // The scope passed to create is kept in parentScope so invokeSuspend can start the lookup as a
        // child of it.
        coroutine.parentScope = scope;
        return coroutine;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failure value passed in is rethrown here, before the child is started.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.parentScope;
        // The reference starts at null and is filled only by a successful lookup in the child.
        Ref.ObjectRef ref = new Ref.ObjectRef();
        // Started undispatched, the lookup has run to its end before the value is read.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new ResolveHostCoroutine(ref, this.device, null));
        // Returns the address text, or null when the lookup failed.
        return ref.element;
    }
}
