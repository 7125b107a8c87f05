/*
 * Zero-argument supplier bound to a CloudPromptActivity: kind 0 requests a CloudAccount and any
 * other kind an AppConfig. Both pass the class through the same call chain started from the
 * activity and return what that chain yields.
 */
package app.ui.handlers;

import L2.p_2;

import a.a_2;

import integration.AppConfig;

import kotlin.jvm.functions.Function0;

import net.rendadex.mobile.cloud.CloudAccount;

public final class AccountServiceProvider implements Function0 {
    public final int kind;
    public final CloudPromptActivity activity;

    public AccountServiceProvider(CloudPromptActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return a_2.o(this.activity).a(p_2.a.b(CloudAccount.class), null, null);
            default:
                return a_2.o(this.activity).a(p_2.a.b(AppConfig.class), null, null);
        }
    }
}
