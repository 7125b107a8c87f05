/*
 * Holds resume state for SettingsUpdateHandler.applyValue, keeping a token value and PushRegistrar
 * across suspension. invokeSuspend stores the resumed value, sets label's sign bit, and re-enters
 * applyValue with this object and a null first argument.
 */
package app.camera2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TokenRegistrationContinuation extends ContinuationImpl {
	public l4.d_2 normalizer;
	public Object result;
	public final SettingsUpdateHandler owner;
	public int label;
	public String tokenValue;
	public PushRegistrar registrar;

	public TokenRegistrationContinuation(SettingsUpdateHandler handler, Continuation completion) {
		super(completion);
		this.owner = handler;
	}

	@Override
	public final Object invokeSuspend(Object result) {
		this.result = result;
		this.label |= Integer.MIN_VALUE;
		return this.owner.applyValue(null, this);
	}
}
