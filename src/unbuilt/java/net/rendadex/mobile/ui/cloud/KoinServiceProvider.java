/*
 * Returns the result of a lookup on the form's getKoin() value. The lookup is keyed by
 * IntegrationService.class when kind is 0 and by CloudAccount.class for any other kind. The class
 * passes through L2.p_2.a.b first, and both remaining arguments are null.
 */
package net.rendadex.mobile.ui.cloud;

import integration.IntegrationService;

import net.rendadex.mobile.cloud.CloudAccount;

public final class KoinServiceProvider implements K2.a_2 {
    public final int kind;
    public final CloudLoginForm form;

    public KoinServiceProvider(CloudLoginForm cloudLoginForm, int kind) {
        this.kind = kind;
        this.form = cloudLoginForm;
    }

    @Override // K2.a_2
    public final Object a() {
        switch (this.kind) {
            case 0:
                return this.form.getKoin().c.b.a(L2.p_2.a.b(IntegrationService.class), null, null);
            default:
                return this.form.getKoin().c.b.a(L2.p_2.a.b(CloudAccount.class), null, null);
        }
    }
}
