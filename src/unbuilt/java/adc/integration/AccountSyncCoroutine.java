/*
 * Follows the same shape as AccountRefreshCoroutine, except that q calls the integration's
 * settings.sync with the event's account id and returns its result. j creates a new instance
 * through n for the given completion and invokes that instance's q, so every run gets its own copy
 * of the captured integration and event.
 */
package adc.integration;

import app.event.AlertEventInfo;
import d4.A_2;

public final class AccountSyncCoroutine extends C2.i implements K2.c_2 {
    public final AdIntegration integration;
    public final AlertEventInfo eventInfo;

    public AccountSyncCoroutine(AdIntegration adIntegration, AlertEventInfo alertEventInfo, A2.d_2 completion) {
        super(completion);
        this.integration = adIntegration;
        this.eventInfo = alertEventInfo;
    }

    @Override
    public final Object j(Object scope, Object completion) {
        A_2 coroutineScope = (A_2) scope;
        return ((AccountSyncCoroutine) n((A2.d_2) completion, coroutineScope)).q(w2.x_2.a);
    }

    @Override
    public final A2.d_2 n(A2.d_2 completion, Object coroutineScope) {
        return new AccountSyncCoroutine(this.integration, this.eventInfo, completion);
    }

    @Override
    public final Object q(Object obj) {
        B2.a_2 coroutine_suspended = B2.a_2.COROUTINE_SUSPENDED;
        a.a_2.w(obj);
        return this.integration.settings.sync(this.eventInfo.accountId);
    }
}
