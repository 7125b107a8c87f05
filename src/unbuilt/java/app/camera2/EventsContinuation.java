/*
 * Holds resume state for CameraCloudClient.getCameras, including the collected set and event
 * source. invokeSuspend saves the resumed value, sets label's sign bit, and re-enters getCameras
 * with this object, passing null and 0 for its other arguments.
 */
package app.camera2;

import java.util.LinkedHashSet;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.locations.CloudEventSource;

public final class EventsContinuation extends ContinuationImpl {
	public Object result;
	public LinkedHashSet collected;
	public int label;
	public CloudEventSource eventSource;
	public final CameraCloudClient owner;

	public EventsContinuation(CameraCloudClient client, ContinuationImpl continuation) {
		super(continuation);
		this.owner = client;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.getCameras(null, 0, this);
	}
}
