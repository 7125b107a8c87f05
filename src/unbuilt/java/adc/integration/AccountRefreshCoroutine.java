/*
 * Wraps a single call that refreshes through the integration's adRequestFactory using the tenant
 * id of the captured event. j builds a fresh instance bound to the given completion with n and
 * runs its q with a fixed argument, and q returns whatever refresh returns.
 */
package adc.integration;

import app.event.AlertEventInfo;
import d4.A_2;

public final class AccountRefreshCoroutine extends C2.i implements K2.c_2 {
    public final AdIntegration integration;
    public final AlertEventInfo eventInfo;

    public AccountRefreshCoroutine(AdIntegration adIntegration, AlertEventInfo alertEventInfo, A2.d_2 completion) {
        super(completion);
        this.integration = adIntegration;
        this.eventInfo = alertEventInfo;
    }

    @Override
    public final Object j(Object scope, Object completion) {
        A_2 coroutineScope = (A_2) scope;
        return ((AccountRefreshCoroutine) n((A2.d_2) completion, coroutineScope)).q(w2.x_2.a);
    }

    @Override
    public final A2.d_2 n(A2.d_2 completion, Object coroutineScope) {
        // Each n call creates a new instance that carries the same integration and event, so j
        // never runs q on this instance directly.
        return new AccountRefreshCoroutine(this.integration, this.eventInfo, completion);
    }

    @Override
    public final Object q(Object obj) {
        B2.a_2 coroutine_suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        return this.integration.adRequestFactory.refresh(this.eventInfo.tenantId);
    }
}
