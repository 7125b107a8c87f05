package app.camera2;

import com.google.android.gms.internal.measurement.D1_2;

import d4.s0_2;
import d4.t0_2;
import app.device.Device;
import logging.Logger;

import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.rendadex.mobile.net.HttpClientFactory;

public final class PtzController {
  public static final Logger logger = new Logger(PtzController.class.getSimpleName(), 1);
  public final i4.c_2 scope;
  public final f4.c_2 commandChannel;
  public final Device device;
  public s0_2 client;
  public final e5.x_2 baseUrl;

  public PtzController(Device device) {
    HttpClientFactory factory = HttpClientFactory.instance;
    e5.x_2 baseClient = HttpClientFactory.getClientForHost(device.getDeviceUrl());
    L2.g.e(device, "device");
    this.device = device;
    this.baseUrl = baseClient;

    t0_2 baseContext = d4.C_2.c();

    k4.e mainDispatcher = d4.M_2.a;
    k4.d_2 immediateMain = k4.d_2.p;

    this.scope = d4.C_2.a(G5.c_2.A(baseContext, immediateMain));
    this.commandChannel = f4.j_2.a(-1, null, 6);
  }

  public final boolean sendCommand(PtzCommand command) {
    PtzCommandType commandType = command.commandType;
    Objects.toString(commandType);
    Map params = command.parameters;
    Objects.toString(params);

    Logger logger = PtzController.logger;
    logger.getClass();

    Device device = this.device;
    e5.s_2 urlBuilder = device.getCameraApiBuilder();
    String fullUrl = command.cameraId + "/ptz/" + commandType.path;
    urlBuilder.b(fullUrl);

    for (Map.Entry next : (Set<Map.Entry>) params.entrySet()) {
      urlBuilder.c((String) next.getKey(), (String) next.getValue());
    }

    F.c_2 requestBuilder = new F.c_2();
    requestBuilder.p = urlBuilder.d();

    m5.k_2.t(requestBuilder, device.getCredentials());

    try {
      HttpClientFactory factory = HttpClientFactory.instance;

      String baseUrl = device.getDeviceUrl();
      e5.x_2 selectedClient = HttpClientFactory.getClientForHost(baseUrl != null ? baseUrl : "");
      H1.p_2 requestObj = requestBuilder.g();

      i5.i call = new i5.i(selectedClient, requestObj);
      e5.B_2 response = call.g();
      boolean isSuccess;
      try {
        isSuccess = response.c();
      } catch (Throwable e) {
        try {
          throw e;
        } finally {
          D1_2.d(response, e);
        }
      }
      D1_2.d(response, null);
      return isSuccess;
    } catch (Exception e2) {
      logger.error("Exception sending PTZ command: " + e2.getLocalizedMessage());
      return false;
    }
  }

  public final void sendRequest(e5.s_2 builder) {
    F.c_2 requestBuilder = new F.c_2();
    requestBuilder.p = builder.d();

    m5.k_2.t(requestBuilder, this.device.getCredentials());

    String mediaTypeStr = "";
    requestBuilder.k("PUT", e5.c_2.e(mediaTypeStr, null));

    H1.p_2 requestObj = requestBuilder.g();
    k4.e mainDispatcher = d4.M_2.a;
    k4.d_2 immediateMain = k4.d_2.p;
    i4.c_2 scope = this.scope;
    CheckConnectionCoroutine coroutine = new CheckConnectionCoroutine(requestObj, this, null, null);
    d4.C_2.r(scope, immediateMain, coroutine, 2);
  }
}
