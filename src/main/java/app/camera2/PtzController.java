/*
 * Sends pan-tilt-zoom commands to one device's camera API over HTTP. sendCommand builds the URL
 * <camera>/ptz/<path> with the command's parameters as query values, adds the device config
 * headers, and runs the request synchronously on the calling thread, returning whether it
 * succeeded. sendRequest instead builds a PUT with an empty body and launches a
 * CheckConnectionCoroutine in this controller's own scope, so it returns at once. The scope runs
 * on the IO dispatcher under a parentless job owned by this instance.
 */
package app.camera2;

import kotlin.io.CloseableKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlin.jvm.internal.Intrinsics;
import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import requests.RequestHeadersKt;
import app.device.Device;
import logging.Logger;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.rendadex.mobile.net.HttpClientFactory;

public final class PtzController {
  public static final Logger logger = new Logger(PtzController.class.getSimpleName(), 1);
  public final CoroutineScope scope;
  public final Channel<PtzCommand> commandChannel;
  public final Device device;
  public Job job;
  public final OkHttpClient client;

  public PtzController(Device device) {
    // The client is chosen by the device URL. CheckConnectionCoroutine executes through this
    // field, while sendCommand looks its client up again on every call.
    OkHttpClient baseClient = HttpClientFactory.getClientForHost(device.getDeviceUrl());
    Intrinsics.checkNotNullParameter(device, "device");
    this.device = device;
    this.client = baseClient;

    // A parentless job, so coroutines launched in scope run until this job is cancelled,
    // independent of any caller.
    CompletableJob baseContext = JobKt.Job(null);

    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();

    this.scope = CoroutineScopeKt.CoroutineScope(baseContext.plus(ioDispatcher));
    // CONFLATED keeps only the latest unreceived command, so a newer send replaces an older one
    // instead of queuing.
    this.commandChannel = ChannelKt.Channel(Channel.CONFLATED, BufferOverflow.SUSPEND, null);
  }

  public final boolean sendCommand(PtzCommand command) {
    PtzCommandType commandType = command.commandType;
    Objects.toString(commandType);
    Map params = command.parameters;
    Objects.toString(params);

    Logger logger = PtzController.logger;
    logger.getClass();

    Device device = this.device;
    HttpUrl.Builder urlBuilder = device.getCameraApiBuilder();
    String fullUrl = command.cameraId + "/ptz/" + commandType.path;
    // addPathSegments splits on '/'. Camera "cam1" with path "move" appends the segments cam1, ptz
    // and move to the API base.
    urlBuilder.addPathSegments(fullUrl);

    for (Map.Entry param : (Set<Map.Entry>) params.entrySet()) {
      // This loop runs before the try, so a non-String key or value throws ClassCastException to
      // the caller rather than returning false.
      urlBuilder.addQueryParameter((String) param.getKey(), (String) param.getValue());
    }

    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(urlBuilder.build());

    RequestHeadersKt.withHeader(requestBuilder, device.getConfig());

    try {
      String host = device.getDeviceUrl();
      // A null device URL is looked up as the empty host.
      OkHttpClient selectedClient = HttpClientFactory.getClientForHost(host != null ? host : "");
      Request requestObj = requestBuilder.build();

      Call call = selectedClient.newCall(requestObj);
      // Blocks until the response arrives, so callers must not expect this method to return
      // quickly.
      Response response = call.execute();
      boolean isSuccess;
      try {
        isSuccess = response.isSuccessful();
      } catch (Throwable e) {
        try {
          throw e;
        } finally {
          // The response is closed before the original throwable is rethrown, and the outer catch
          // then turns it into false.
          CloseableKt.closeFinally(response, e);
        }
      }
      CloseableKt.closeFinally(response, null);
      // True only for a 2xx status. The body is never read.
      return isSuccess;
    } catch (Exception e) {
      // Any request failure, such as a timeout or refused connection, yields false rather than an
      // exception.
      logger.error("Exception sending PTZ command: " + e.getLocalizedMessage());
      return false;
    }
  }

  public final void sendRequest(HttpUrl.Builder builder) {
    Request.Builder requestBuilder = new Request.Builder();
    requestBuilder.url(builder.build());

    RequestHeadersKt.withHeader(requestBuilder, this.device.getConfig());

    String emptyBody = "";
    // OkHttp rejects a PUT without a body, so an empty body with no media type is supplied.
    requestBuilder.method("PUT", RequestBody.create(emptyBody, null));

    Request requestObj = requestBuilder.build();
    CoroutineDispatcher ioDispatcher = Dispatchers.getIO();
    CoroutineScope scope = this.scope;
    // The callback is null, so the outcome of this PUT is reported to no one.
    CheckConnectionCoroutine coroutine = new CheckConnectionCoroutine(requestObj, this, null, null);
    // The scope already uses the IO dispatcher, and passing it again keeps the blocking execute
    // off the caller's thread.
    BuildersKt.launch(scope, ioDispatcher, CoroutineStart.DEFAULT, coroutine);
  }
}
