/*
 * Coroutine body that looks up an EndUser by key through the fragment's TenantSyncer. n makes a
 * fresh copy bound to the given continuation, and invoke creates that copy and runs q with Unit. q
 * returns the lookup result directly, with no suspension point.
 */
package app.account.ui;

import app.base.StatementCloser;
import app.sync.TenantSyncer;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class TenantNameLoader extends C2.i implements Function2 {
    public final String key;
    public final CloudAccountFragment fragment;

    public TenantNameLoader(CloudAccountFragment cloudAccountFragment, String key, Continuation continuation) {
        super(continuation);
        this.key = key;
        this.fragment = cloudAccountFragment;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TenantNameLoader) n((Continuation) obj2, (CoroutineScope) obj)).q(Unit.INSTANCE);
    }

    @Override
    public final Continuation n(Continuation continuation, Object obj) {
        return new TenantNameLoader(this.fragment, this.key, continuation);
    }

    @Override
    public final Object q(Object obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        StatementCloser.throwOnFailure(obj);
        // tenantDataLazy is resolved on first use and cast to TenantSyncer before the lookup.
        return ((TenantSyncer) ((Lazy) this.fragment.tenantDataLazy).getValue()).findEndUser(this.key);
    }
}
