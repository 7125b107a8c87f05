/*
 * Coroutine body that starts an FCM token fetch and never returns COROUTINE_SUSPENDED. j and n
 * each wrap the given completion in a new task; j then runs q at once and returns Unit. q gets the
 * FirebaseMessaging singleton. It calls G5.c_2.m(null) when messaging.f() is null; otherwise it
 * runs an m2.m_2 job for that instance on a newly created single-thread executor whose thread is
 * named Firebase-Messaging-Network-Io.
 */
package app.camera2;

import com.google.firebase.messaging.FirebaseMessaging;

import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class FcmTokenFetchTask extends C2.i implements K2.c_2 {

	@Override
	public final Object j(Object obj1, Object obj2) {
		d4.A_2 scope = (d4.A_2) obj1;
		Continuation completion = (Continuation) obj2;
		FcmTokenFetchTask task = new FcmTokenFetchTask(completion);
		Unit unit = Unit.INSTANCE;
		task.q(unit);
		return unit;
	}

	public FcmTokenFetchTask(Continuation completion) {
		super(completion);
	}

	@Override
	public final Object q(Object obj) {
		CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
		a.a_2.w(obj);

		FirebaseMessaging messaging = FirebaseMessaging.getInstance();
		if (messaging.f() == null) {
			G5.c_2.m(null);
		} else {
			w1.h_2 completionSource = new w1.h_2();
			Executors.newSingleThreadExecutor(new g1.a_2("Firebase-Messaging-Network-Io")).execute((new m2.m_2(messaging, completionSource, 1)));
		}
		return Unit.INSTANCE;
	}

	@Override
	public final Continuation n(Continuation completion, Object obj) {
		return new FcmTokenFetchTask(completion);
	}
}
