/*
 * Launches an AdPollingTask coroutine on the default dispatcher and keeps it in job, skipping a
 * launch while the tracked job is still active. The task receives this manager, which exposes
 * millis, repeat and callback. cancel stops and forgets the current job, and restart does cancel
 * and then schedule. The scope is built on a supervisor job, so a failing task does not cancel the
 * scope and later schedule calls can still launch.
 */
package adc.integration;

import logging.Logger;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.SupervisorKt;

public final class LocationSyncManager {
    public final Function0 callback;
    public Job job;
    public final long millis;
    public final boolean repeat;
    public final CoroutineScope scope;
    public static final Logger LOG = new Logger(LocationSyncManager.class.getSimpleName(), 1);

    public LocationSyncManager(long millis, boolean repeat, Function0 callback) {
        this.millis = millis;
        this.repeat = repeat;
        this.callback = callback;
        CompletableJob supervisorJob = SupervisorKt.SupervisorJob(null);
        CoroutineDispatcher coroutineDispatcher = Dispatchers.getDefault();
        this.scope = CoroutineScopeKt.CoroutineScope(coroutineDispatcher.plus(supervisorJob));
    }

    public final void restart() {
        // Cancelling first leaves job null, so the following schedule always launches a new task.
        cancel();
        schedule();
    }

    public final void schedule() {
        Job job = this.job;
        // A completed or cancelled job counts as inactive, so calling schedule after a task ends
        // starts a fresh one.
        if (job == null || !job.isActive()) {
            this.job = BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdPollingTask(this, null));
        }
    }

    public final void cancel() {
        Job job = this.job;
        if (job != null) {
            job.cancel(null);
        }
        this.job = null;
    }
}
