/*
 * Holds resume state for CameraCloudClient.getArmState: invokeSuspend stores the resumed value,
 * sets label's sign bit, and re-enters getArmState with this object and a null first argument.
 */
package app.camera2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
	public Object result;
	public final CameraCloudClient owner;
	public int label;

	public ResultContinuation(CameraCloudClient client, ContinuationImpl continuation) {
		super(continuation);
		this.owner = client;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.getArmState(null, this);
	}
}
