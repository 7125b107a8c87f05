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
    public final NetDevice $device;
    public Object L$0;

    public ResolveHostsCoroutine(NetDevice netDevice, Continuation continuation) {
        super(2, continuation);
        this.$device = netDevice;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveHostsCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ResolveHostsCoroutine resolveHostsCoroutine = new ResolveHostsCoroutine(this.$device, continuation);
        // The scope passed to create is kept in L$0 so invokeSuspend can start the lookup as a
        // child of it.
        resolveHostsCoroutine.L$0 = obj;
        return resolveHostsCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        // A fresh ref for each run. The child lookup writes the resolved address into it, and its
        // current value is returned.
        Ref.ObjectRef ref = new Ref.ObjectRef();
        // Started undispatched, the lookup has run to its end before the value is read.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.UNDISPATCHED, new ResolveHostCoroutine(ref, this.$device, null));
        return ref.element;
    }
}
