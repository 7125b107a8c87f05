package app.camera2;

import java.util.Objects;

import app.player.PlayerCallback;
import logging.Logger;

public final class CheckConnectionCoroutine extends C2.i implements K2.c_2 {
  public final H1.p_2 request;
  public final PtzController controller;
  public final PlayerCallback callback;

  public CheckConnectionCoroutine(H1.p_2 request, PtzController controller, PlayerCallback callback, A2.d_2 completion) {
    super(completion);
    this.request = request;
    this.controller = controller;
    this.callback = callback;
  }

  @Override
  public final Object j(Object p1, Object p2) {
    d4.A_2 scope = (d4.A_2) p1;
    return ((CheckConnectionCoroutine) n((A2.d_2) p2, scope)).q(w2.x_2.a);
  }

  @Override
  public final A2.d_2 n(A2.d_2 completion, Object value) {
    return new CheckConnectionCoroutine(request, controller, callback, completion);
  }

  @Override
  public final Object q(Object $result) {
    PlayerCallback callback = this.callback;
    H1.p_2 request = this.request;

    B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
    a.a_2.w($result);
    try {
      Logger logger = PtzController.logger;
      Objects.toString(request);
      logger.getClass();

      e5.x_2 eventClient = controller.baseUrl;
      e5.x_2 requestClient = eventClient;

      i5.i call = new i5.i(requestClient, request);
      e5.B_2 response = call.g();
      boolean isSuccess = response.c() && response.t != null;
      if (callback != null) {
        callback.onResult(isSuccess);
      }
    } catch (Exception e) {
      Logger logger2 = PtzController.logger;
      e.getLocalizedMessage();
      logger2.getClass();
      if (callback != null) {
        Boolean value = false;
        callback.onResult(value);
      }
    }
    return w2.x_2.a;
  }
}
