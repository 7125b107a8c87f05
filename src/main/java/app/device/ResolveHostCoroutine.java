/*
 * Looks up the device's host name and stores the address as text in a shared Ref.ObjectRef. The
 * launching ResolveHostsCoroutine reads that reference after the launch returns. The body runs in
 * a single step with no suspension point.
 */
package app.device;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

import java.net.InetAddress;

public final class ResolveHostCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Shared with the launcher; it holds null until a lookup succeeds.
     */
    public final Ref.ObjectRef addressRef;
    public final NetDevice device;

    public ResolveHostCoroutine(Ref.ObjectRef ref, NetDevice netDevice, Continuation continuation) {
        super(2, continuation);
        this.addressRef = ref;
        this.device = netDevice;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ResolveHostCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResolveHostCoroutine(this.addressRef, this.device, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // throwOnFailure rethrows if the value passed in is a failure, before any lookup starts.
        ResultKt.throwOnFailure(result);
        try {
            // On success addressRef.element holds the numeric address text, not the host name.
            this.addressRef.element = InetAddress.getByName(this.device.host).getHostAddress();
        } catch (Exception e) {
            // Lookup failures leave the reference unset.
            e.getLocalizedMessage();
        }
        return Unit.INSTANCE;
    }
}
