/*
 * Holds resume state for CameraCloudClient.getSensors: invokeSuspend stores the resumed value,
 * sets label's sign bit, and re-enters getSensors with this object and a null first argument.
 */
package app.camera2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class UpdateContinuation extends ContinuationImpl {
	public Object result;
	public int label;
	public L2.o_2 source;
	public final CameraCloudClient owner;

	public UpdateContinuation(CameraCloudClient client, ContinuationImpl continuation) {
		super(continuation);
		this.owner = client;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.getSensors(null, this);
	}
}
