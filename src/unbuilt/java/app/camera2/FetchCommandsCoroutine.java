/*
 * Coroutine body that fetches a device's event types and returns them as a list. j builds a copy
 * through n and runs q on it. q runs the stored request with the stored client through i5.i. If
 * response.c() holds and the body is non-null, the body's text is parsed by
 * EventSearchRepository.parseEventTypesApiResponse using sourceType. Otherwise x2.s_2.n is
 * returned. Unlike AddCommandCoroutine, the list is the return value, and the response is passed
 * to D1_2.d on both paths.
 */
package app.camera2;

import com.google.android.gms.internal.measurement.D1_2;

import java.util.List;

import app.device.DeviceConnection;
import app.events.ui.EventFilter;
import logging.Logger;

public final class FetchCommandsCoroutine extends C2.i implements K2.c_2 {
  public final e5.x_2 client;
  public final H1.p_2 request;
  public final DeviceConnection device;
  public final String cameraId;
  public final EventSearchRepository repository;
  public final EventFilter sourceType;

  public FetchCommandsCoroutine(e5.x_2 client, H1.p_2 request, DeviceConnection device, String cameraId,
      EventSearchRepository repository, EventFilter sourceType, A2.d_2 completion) {
    super(completion);
    this.client = client;
    this.request = request;
    this.device = device;
    this.cameraId = cameraId;
    this.repository = repository;
    this.sourceType = sourceType;
  }

  @Override
  public final Object j(Object p1, Object p2) {
    d4.A_2 scope = (d4.A_2) p1;
    return ((FetchCommandsCoroutine) n((A2.d_2) p2, scope)).q(w2.x_2.a);
  }

  @Override
  public final A2.d_2 n(A2.d_2 completion, Object value) {
    // value is ignored; every copy reuses the same client, request, device, camera id, repository
    // and filter.
    return new FetchCommandsCoroutine(client, request, device, cameraId, repository, sourceType, completion);
  }

  @Override
  public final Object q(Object $result) {
    B2.a_2 suspended = B2.a_2.COROUTINE_SUSPENDED;
    a.a_2.w($result);

    H1.p_2 httpRequest = request;
    e5.x_2 requestClient = client;
    i5.i call = new i5.i(requestClient, httpRequest);
    e5.B_2 response = call.g();
    List result;
    try {
      e5.D body = response.t;
      // A missing body or a false c() skips parsing entirely instead of throwing.
      if (response.c() && body != null) {
        Logger logger = EventSearchRepository.logger;
        String name = device.name;
        body.toString();
        logger.getClass();

        // The filter travels with the body text, so the list returned depends on the sourceType
        // this body was created with.
        result = repository.parseEventTypesApiResponse(body.j(), sourceType);
      } else {
        result = x2.s_2.n;
      }
    } catch (Throwable e) {
      try {
        throw e;
      } finally {
        // The throwable is handed to D1_2.d with the response before it propagates, so result is
        // never returned on that path.
        D1_2.d(response, e);
      }
    }
    D1_2.d(response, null);
    return result;
  }
}
