/*
 * Fetches a single string for a device. It runs the held request with the owner's client and reads
 * the body text. When c() on the response is true and text is present, it decodes the text as an
 * ApiResponse holding a StringPayload and returns the payload's value. Any other outcome returns
 * null.
 */
package app.device;

import app.net.model.ApiResponse;
import app.net.model.StringPayload;

import d4.A_2;

import e5.B_2;
import e5.D;

import w2.x_2;

public final class DeviceLookupCoroutine extends C2.i implements K2.c_2 {
    public final ComparisonOperator owner;
    public final H1.p_2 request;

    public DeviceLookupCoroutine(ComparisonOperator comparisonOperator, H1.p_2 request, A2.d_2 continuation) {
        super(continuation);
        this.owner = comparisonOperator;
        this.request = request;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The arguments are swapped for create: the second becomes the continuation, and the first
        // is passed in a position create does not use.
        return ((DeviceLookupCoroutine) create((A2.d_2) obj2, (A_2) obj)).invokeSuspend(x_2.a);
    }

    @Override
    public final A2.d_2 create(A2.d_2 continuation, Object obj) {
        return new DeviceLookupCoroutine(this.owner, this.request, continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        String bodyText;
        B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(result);
        ComparisonOperator operator = this.owner;
        // client is read through getValue() each time the body runs.
        e5.x_2 client = (e5.x_2) operator.client.getValue();
        H1.p_2 request = this.request;
        B_2 response = new i5.i(client, request).g();
        D body = response.t;
        // A response without a body gives null text, which leads to the null return below.
        if (body != null) {
            bodyText = body.j();
        } else {
            bodyText = null;
        }
        // Both checks must pass before decoding, so a false c() returns null even when a body is
        // present.
        if (!response.c() || bodyText == null) {
            return null;
        }
        m4.a_2 serializer = ApiResponse.Companion.serializer(StringPayload.Companion.serializer());
        // The owner's format decodes the text with the combined serializer, and the payload is
        // cast to StringPayload.
        StringPayload payload = (StringPayload) ((ApiResponse) operator.format.a(bodyText, serializer)).payload;
        String value = payload.value;
        return payload.value;
    }
}
