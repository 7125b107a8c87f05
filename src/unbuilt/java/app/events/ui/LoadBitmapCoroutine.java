package app.events.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.device.DeviceClient;

import com.google.android.gms.internal.measurement.D1_2;

import java.io.InputStream;

/**
 * Fetches one thumbnail and stores it at index $i of the fragment's thumbnails.
 */
public final class LoadBitmapCoroutine extends C2.i implements K2.c_2 {
    public final DeviceClient $client;
    public final H1.p_2 $request;
    public final EventListFragment this$0;
    public final int $i;

    public LoadBitmapCoroutine(DeviceClient deviceClient, H1.p_2 request, EventListFragment eventListFragment, int index, A2.d_2 completion) {
        super(completion);
        this.$client = deviceClient;
        this.$request = request;
        this.this$0 = eventListFragment;
        this.$i = index;
    }

    @Override // K2.c_2
    public final Object j(Object obj, Object obj2) {
        return ((LoadBitmapCoroutine) n((A2.d_2) obj2, (d4.A_2) obj)).q(w2.x_2.a);
    }

    @Override
    public final A2.d_2 n(A2.d_2 completion, Object obj) {
        EventListFragment eventListFragment = this.this$0;
        return new LoadBitmapCoroutine(this.$client, this.$request, eventListFragment, this.$i, completion);
    }

    @Override
    public final Object q(Object obj) {
        try {
            B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
            a.a_2.w(obj);
            e5.x_2 httpClient = (e5.x_2) this.$client.httpClient.getValue();
            H1.p_2 request = this.$request;
            httpClient.getClass();
            e5.B_2 response = new i5.i(httpClient, request).g();
            e5.D body = response.t;
            w2.x_2 result = w2.x_2.a;
            try {
                InputStream stream = body != null ? body.i().W() : null;
                boolean successful = response.c();
                EventListFragment eventListFragment = this.this$0;
                int index = this.$i;
                // A failed response or missing body stores null, so no earlier image stays at that
                // index.
                if (successful && stream != null) {
                    // A body that cannot be decoded gives a null bitmap, stored as is.
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    Bitmap[] thumbnails = eventListFragment.thumbnails;
                    // If thumbnails is null, the bitmap is dropped and null is returned instead of
                    // the usual result.
                    if (thumbnails != null) {
                        // index must lie within thumbnails. Otherwise the store throws and the
                        // response is closed before that propagates.
                        thumbnails[index] = bitmap;
                    } else {
                        result = null;
                    }
                } else {
                    Z2.A_2 logger = EventListFragment.LOG;
                    if (body != null) {
                        body.j();
                    }
                    logger.getClass();
                    Bitmap[] thumbnails = eventListFragment.thumbnails;
                    if (thumbnails != null) {
                        thumbnails[index] = null;
                    } else {
                        result = null;
                    }
                }
            } catch (Throwable failure) {
                // Closes the response before the failure propagates.
                try {
                    throw failure;
                } finally {
                    D1_2.d(response, failure);
                }
            }
            // The success path closes the response here. Failures close it in the finally above.
            D1_2.d(response, null);
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
