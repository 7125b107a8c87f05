package adc.integration;

import Z2.A_2;
import d4.C_2;
import d4.M_2;
import d4.h0_2;
import d4.m0_2;
import d4.s0_2;

/**
 * Runs AdPollingTask in its own coroutine scope. It keeps at most one job reference, and cancel()
 * clears it.
 */
public final class LocationSyncManager {
    public final K2.a_2 callback;
    public s0_2 job;
    public final long millis;
    public final boolean repeat;
    public final i4.c_2 scope;
    public static final A_2 LOG = new A_2(LocationSyncManager.class.getSimpleName(), 1);

    public LocationSyncManager(long millis, boolean z, K2.a_2 callback) {
        this.millis = millis;
        this.repeat = z;
        this.callback = callback;
        h0_2 newContext = C_2.b();
        k4.e coroutineDispatcher = M_2.a;
        coroutineDispatcher.getClass();
        this.scope = C_2.a(G5.c_2.A(coroutineDispatcher, newContext));
    }

    public final void restart() {
        this.callback.hashCode();
        LOG.getClass();
        // cancel() sets job to null first, so the schedule() that follows always starts a fresh
        // task.
        cancel();
        schedule();
    }

    public final void schedule() {
        m0_2 job = this.job;
        if (job == null || !job.c()) {
            this.callback.hashCode();
            LOG.getClass();
            this.job = C_2.r(this.scope, null, new AdPollingTask(this, null), 3);
        }
    }

    public final void cancel() {
        this.callback.hashCode();
        LOG.getClass();
        m0_2 job = this.job;
        if (job != null) {
            job.b(null);
        }
        // Clearing the field lets the next schedule() start a new task.
        this.job = null;
    }
}
