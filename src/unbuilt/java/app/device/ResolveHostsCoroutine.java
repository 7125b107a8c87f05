package app.device;

import d4.A_2;
import d4.C_2;

import w2.x_2;

public final class ResolveHostsCoroutine extends C2.i implements K2.c_2 {
    public final NetDevice $device;
    public Object L$0;

    public ResolveHostsCoroutine(NetDevice netDevice, A2.d_2 continuation) {
        super(continuation);
        this.$device = netDevice;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResolveHostsCoroutine) create((A2.d_2) obj2, (A_2) obj)).invokeSuspend(x_2.a);
    }

    @Override
    public final A2.d_2 create(A2.d_2 continuation, Object obj) {
        ResolveHostsCoroutine resolveHostsCoroutine = new ResolveHostsCoroutine(this.$device, continuation);
        // The scope passed to create is kept in L$0 so invokeSuspend can start the lookup as a
        // child of it.
        resolveHostsCoroutine.L$0 = obj;
        return resolveHostsCoroutine;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        A_2 scope = (A_2) this.L$0;
        // A fresh ref for each run. The child lookup writes the resolved address into it, and its
        // current value is returned.
        L2.o_2 ref = new L2.o_2();
        C_2.r(scope, null, new ResolveHostCoroutine(ref, this.$device, null), 3);
        return ref.n;
    }
}
