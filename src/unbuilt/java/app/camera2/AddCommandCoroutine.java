/*
 * Coroutine body that fetches one event search result for a device and appends it to a shared
 * list. j builds a copy through n and runs q on it. q takes the value of the device's httpClient
 * and runs the request through i5.i. If response.c() holds and body.j() gives text, it decodes
 * that text with EventSearchRepository.decodeSearchResponse and adds any non-null result to
 * results. The response is passed to D1_2.d on both the normal and the throwing path. q always
 * returns w2.x_2.a, so results reach the caller only through the list.
 */
package app.camera2;

import com.google.android.gms.internal.measurement.D1_2;

import java.util.List;

import app.device.DeviceConnection;
import app.event.EventSearchResponse;
import logging.Logger;

public final class AddCommandCoroutine extends C2.i implements K2.c_2 {
  public final DeviceConnection device;
  public final H1.p_2 request;
  public final EventSearchRepository repository;
  /**
   * The caller's list, added to in place, so running several of these bodies accumulates their
   * results in one list.
   */
  public final List results;

  public AddCommandCoroutine(DeviceConnection device, H1.p_2 request, EventSearchRepository repository,
      List results, A2.d_2 completion) {
    super(completion);
    this.device = device;
    this.request = request;
    this.repository = repository;
    this.results = results;
  }

  @Override
  public final Object j(Object p1, Object p2) {
    d4.A_2 scope = (d4.A_2) p1;
    return ((AddCommandCoroutine) n((A2.d_2) p2, scope)).q(w2.x_2.a);
  }

  @Override
  public final A2.d_2 n(A2.d_2 completion, Object value) {
    // value is ignored; the copy keeps the same device, request, repository and list.
    return new AddCommandCoroutine(device, request, repository, results, completion);
  }

  @Override
  public final Object q(Object $result) {
    B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
    a.a_2.w($result);

    e5.x_2 client = (e5.x_2) device.httpClient.getValue();

    H1.p_2 httpRequest = request;
    e5.x_2 requestClient = client;

    e5.B_2 response = new i5.i(requestClient, httpRequest).g();
    try {
      List list = results;
      e5.D body = response.t;
      String bodyText = body != null ? body.j() : null;
      // Both conditions must hold. Otherwise nothing is added and the response is only passed to
      // the logger path.
      if (response.c() && bodyText != null) {
        Logger logger = EventSearchRepository.logger;
        logger.getClass();

        EventSearchResponse decoded = EventSearchRepository.decodeSearchResponse(repository, bodyText);
        // Text that decodeSearchResponse cannot turn into a result yields null and adds nothing.
        if (decoded != null) {
          list.add(decoded);
        }
      } else {
        Logger logger = EventSearchRepository.logger;
        response.toString();
        logger.getClass();
      }
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        // The throwable is handed to D1_2.d with the response before it propagates out of q.
        D1_2.d(response, e);
      }
    }
    D1_2.d(response, null);
    return w2.x_2.a;
  }
}
