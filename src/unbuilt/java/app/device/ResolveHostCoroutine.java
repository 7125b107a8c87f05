package app.device;

import d4.A_2;

import w2.x_2;

import java.net.InetAddress;

public final class ResolveHostCoroutine extends C2.i implements K2.c_2 {
    public final L2.o_2 $ref;
    public final NetDevice $device;

    public ResolveHostCoroutine(L2.o_2 ref, NetDevice netDevice, A2.d_2 continuation) {
        super(continuation);
        this.$ref = ref;
        this.$device = netDevice;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((ResolveHostCoroutine) create((A2.d_2) obj2, (A_2) obj)).invokeSuspend(x_2.a);
        return x_2.a;
    }

    @Override
    public final A2.d_2 create(A2.d_2 continuation, Object obj) {
        return new ResolveHostCoroutine(this.$ref, this.$device, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        try {
            // On success ref.n holds the numeric address text, not the host name.
            this.$ref.n = InetAddress.getByName(this.$device.host).getHostAddress();
        } catch (Exception e1) {
            // Lookup failures leave the reference unset.
            e1.getLocalizedMessage();
        }
        return x_2.a;
    }
}
