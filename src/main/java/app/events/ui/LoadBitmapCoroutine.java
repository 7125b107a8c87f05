/*
 * Downloads one image and stores the decoded bitmap in the fragment's thumbnails array at the
 * given index. It gets an OkHttp client keyed by the device's base URL, runs the request
 * synchronously, decodes the body when the status is a success and writes null to the slot
 * otherwise. The response is closed on every path, and any exception, checked or not, leaves
 * invokeSuspend as it was thrown.
 */
package app.events.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.device.Device;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;

import net.rendadex.mobile.net.HttpClientFactory;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.InputStream;

/**
 * Fetches one thumbnail and stores it in the fragment's thumbnails at index.
 */
public final class LoadBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Device device;
    public final Request request;
    public final EventListFragment fragment;
    /**
     * This is the slot in the fragment's thumbnails array; it must lie inside the array or the
     * store throws.
     */
    public final int index;

    public LoadBitmapCoroutine(Device device, Request request, EventListFragment fragment, int index, Continuation completion) {
        super(2, completion);
        this.device = device;
        this.request = request;
        this.fragment = fragment;
        this.index = index;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadBitmapCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        EventListFragment eventListFragment = this.fragment;
        return new LoadBitmapCoroutine(this.device, this.request, eventListFragment, this.index, completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultKt.throwOnFailure(obj);
            // The device's shared client, as the event search itself uses (EventSearchFetcher).
            OkHttpClient httpClient = HttpClientFactory.getClientForHost(this.device.getBaseUrlBuilder().build().toString());
            Request request = this.request;
            httpClient.getClass();
            // execute blocks the calling thread until the response arrives, so on Android this
            // cannot run on the main thread.
            Response response = httpClient.newCall(request).execute();
            ResponseBody body = response.body();
            Unit result = Unit.INSTANCE;
            try {
                InputStream stream = body != null ? body.source().inputStream() : null;
                boolean successful = response.isSuccessful();
                EventListFragment eventListFragment = this.fragment;
                int index = this.index;
                if (successful && stream != null) {
                    // decodeStream returns null for data it cannot decode, and that null fills the
                    // slot just as a failed request does.
                    Bitmap bitmap = BitmapFactory.decodeStream(stream);
                    Bitmap[] thumbnails = eventListFragment.thumbnails;
                    // With no thumbnails array the bitmap is dropped, and the coroutine returns
                    // null instead of Unit.
                    if (thumbnails != null) {
                        thumbnails[index] = bitmap;
                    } else {
                        result = null;
                    }
                } else {
                    logging.Logger logger = EventListFragment.LOG;
                    if (body != null) {
                        // Reading the error body as a string consumes it before the close; the
                        // text is not kept.
                        body.string();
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
                    // closeFinally adds any failure from closing to the original throwable as a
                    // suppressed exception.
                    CloseableKt.closeFinally(response, failure);
                }
            }
            CloseableKt.closeFinally(response, null);
            return result;
        } catch (Throwable undeclared) {
            // Nothing is wrapped, so an IOException from the call reaches the caller unchanged.
            throw rethrow(undeclared);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Type erasure turns this cast into no check at all, so the original throwable is thrown
        // as it is.
        throw (T) thrown;
    }
}
