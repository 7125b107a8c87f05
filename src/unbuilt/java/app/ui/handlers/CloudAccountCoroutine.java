/*
 * Coroutine body that asks MainActivity's lazily provided SyncService for the snapshot under the
 * captured key and returns that as its result.
 */
package app.ui.handlers;

import d4.A_2;

import net.rendadex.mobile.ui.MainActivity;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import a.a_2;

import A2.d_2;

import C2.i;

import sync.SyncService;

public final class CloudAccountCoroutine extends i implements Function2 {
    public final MainActivity activity;
    public final String key;

    public CloudAccountCoroutine(MainActivity mainActivity, String key, d_2 continuation) {
        super(continuation);
        this.activity = mainActivity;
        this.key = key;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        A_2 scope = (A_2) obj;
        // Each invocation builds a fresh instance tied to the given continuation through n, then
        // runs q on that copy with Unit, so the receiver itself is never run.
        return ((CloudAccountCoroutine) n((d_2) obj2, scope)).q(Unit.INSTANCE);
    }

    @Override
    public final d_2 n(d_2 continuation, Object obj) {
        return new CloudAccountCoroutine(this.activity, this.key, continuation);
    }

    @Override
    public final Object q(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        a_2.w(obj);
        // The lazy field's value is cast to SyncService, so it must hold one when this body runs.
        return ((SyncService) ((w2.f_2) this.activity.cloudAccountLazy).getValue()).fetchSnapshot(this.key);
    }
}
