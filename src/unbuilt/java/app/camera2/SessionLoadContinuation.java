/*
 * Loads one location's arm state inside a coroutine. j makes a copy of this task for the new
 * completion via n and runs q immediately. q executes the stored request synchronously through the
 * owner's httpClient and reads the body text. It parses that text with
 * CameraCloudClient.parseArmState only when response.c() is true and the text is present, and
 * otherwise returns null. The response is passed to D1_2.d on both the normal and the throwing
 * path.
 */
package app.camera2;

import com.google.android.gms.internal.measurement.D1_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.locations.CloudEventSource;
import logging.Logger;
import app.net.model.LocationArmStateDto;

public final class SessionLoadContinuation extends C2.i implements K2.c_2 {
	public final CameraCloudClient owner;
	public final H1.p_2 request;
	public final CloudEventSource location;

	public SessionLoadContinuation(Continuation completion, H1.p_2 request, CloudEventSource location, CameraCloudClient client) {
		super(completion);
		this.owner = client;
		this.request = request;
		this.location = location;
	}

	@Override
	public final Object j(Object obj, Object obj2) {
		d4.A_2 scope = (d4.A_2) obj;
		return ((SessionLoadContinuation) n((Continuation) obj2, scope)).q(Unit.INSTANCE);
	}

	@Override
	public final Continuation n(Continuation completion, Object obj) {
		return new SessionLoadContinuation(completion, this.request, this.location, this.owner);
	}

	@Override
	public final Object q(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		a.a_2.w(obj);
		e5.x_2 client = this.owner.httpClient;
		H1.p_2 request = this.request;
		client.getClass();
		e5.B_2 response = new i5.i(client, request).g();
		LocationArmStateDto locationArmStateDto;
		try {
			e5.D body = response.t;
			String bodyText = body != null ? body.j() : null;
			if (response.c() && bodyText != null) {
				Logger logger = CameraCloudClient.logger;
				String name = this.location.name;
				logger.getClass();
				locationArmStateDto = CameraCloudClient.parseArmState(this.owner, bodyText);
			} else {
				locationArmStateDto = null;
			}
		} catch (Throwable th) {
			D1_2.d(response, th);
			// After D1_2.d the throwable is rethrown, so parse or read errors still reach the
			// caller.
			throw th;
		}
		D1_2.d(response, null);
		return locationArmStateDto;
	}
}
