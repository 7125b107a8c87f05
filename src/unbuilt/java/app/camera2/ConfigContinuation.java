/*
 * Holds resume state for CameraCloudClient.loginDevice: invokeSuspend saves the resumed value in
 * result, sets the sign bit of label, and re-enters loginDevice with this object, passing null and
 * false for its other arguments.
 */
package app.camera2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.device.ComparisonOperator;

public final class ConfigContinuation extends ContinuationImpl {
	public ComparisonOperator normalizer;
	public Object result;
	public int label;
	public final CameraCloudClient owner;

	public ConfigContinuation(CameraCloudClient client, ContinuationImpl continuation) {
		super(continuation);
		this.owner = client;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.loginDevice(null, false, this);
	}
}
