package app.device;

import app.net.model.ApiResponse;
import app.net.model.StringPayload;

import d4.A_2;

import e5.B_2;
import e5.D;

import w2.x_2;

public final class DeviceLookupCoroutine extends C2.i implements K2.c_2 {
    public final ComparisonOperator this$0;
    public final H1.p_2 $context;

    public DeviceLookupCoroutine(ComparisonOperator comparisonOperator, H1.p_2 request, A2.d_2 continuation) {
        super(continuation);
        this.this$0 = comparisonOperator;
        this.$context = request;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DeviceLookupCoroutine) create((A2.d_2) obj2, (A_2) obj)).invokeSuspend(x_2.a);
    }

    @Override
    public final A2.d_2 create(A2.d_2 continuation, Object obj) {
        return new DeviceLookupCoroutine(this.this$0, this.$context, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str;
        B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        ComparisonOperator operator = this.this$0;
        e5.x_2 client = (e5.x_2) operator.client.getValue();
        H1.p_2 request = this.$context;
        B_2 response = new i5.i(client, request).g();
        D body = response.t;
        if (body != null) {
            str = body.j();
        } else {
            str = null;
        }
        // A failed status or a missing body gives null instead of throwing, so callers must treat
        // null as no result.
        if (!response.c() || str == null) {
            return null;
        }
        m4.a_2 serializer = ApiResponse.Companion.serializer(StringPayload.Companion.serializer());
        // The body must be an ApiResponse wrapping a StringPayload. Any other shape fails inside
        // the format's decode and is not caught here.
        StringPayload payload = (StringPayload) ((ApiResponse) operator.format.a(str, serializer)).payload;
        String value = payload.value;
        return payload.value;
    }
}
