/*
 * Runs one prepared HTTP request on the controller's client as a coroutine body and reports
 * whether it succeeded to an optional PlayerCallback. invoke builds a fresh instance through
 * create and then drives invokeSuspend. invokeSuspend never suspends: it runs the request to
 * completion in one pass. Any exception is caught and reported as false.
 */
package app.camera2;

import java.util.Objects;

import app.player.PlayerCallback;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import logging.Logger;

public final class CheckConnectionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
  public final Request request;
  public final PtzController controller;
  public final PlayerCallback callback;

  public CheckConnectionCoroutine(Request request, PtzController controller, PlayerCallback callback, Continuation completion) {
    // The 2 is the lambda's arity, matching the two-argument invoke below.
    super(2, completion);
    this.request = request;
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final Object invoke(Object p1, Object p2) {
    CoroutineScope scope = (CoroutineScope) p1;
    return ((CheckConnectionCoroutine) create(scope, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
  }

  @Override
  public final Continuation create(Object value, Continuation completion) {
    // Each launch gets its own instance carrying the same request, controller and callback; only
    // the completion differs.
    return new CheckConnectionCoroutine(request, controller, callback, completion);
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    PlayerCallback callback = this.callback;
    Request request = this.request;

    CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
    // Rethrows if this body was resumed with a failure instead of a value.
    ResultKt.throwOnFailure($result);
    try {
      Logger logger = PtzController.logger;
      Objects.toString(request);
      logger.getClass();

      OkHttpClient client = controller.client;

      Call call = client.newCall(request);
      // execute blocks the current thread until the response headers arrive;
      // PtzController.sendRequest launches this on the IO dispatcher.
      Response response = call.execute();
      // Success needs both a successful status and a non-null body; the body itself is never read.
      boolean isSuccess = response.isSuccessful() && response.body() != null;
      // Closing releases the connection before the callback runs.
      response.close();
      if (callback != null) {
        callback.invoke(isSuccess);
      }
    } catch (Exception e) {
      Logger logger = PtzController.logger;
      e.getLocalizedMessage();
      logger.getClass();
      if (callback != null) {
        // A thrown request, for example an unreachable host, reports false exactly like a failing
        // status.
        Boolean value = false;
        callback.invoke(value);
      }
    }
    return Unit.INSTANCE;
  }
}
