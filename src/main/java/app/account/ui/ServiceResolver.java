/*
 * Resolves one dependency on each invocation, picking the type by kind: 0 is APXApplication, 1 is
 * CloudAccount, 2 is AppTitleProvider and 3 is TenantSyncer.
 */
package app.account.ui;

import net.rendadex.mobile.APXApplication;
import net.rendadex.mobile.cloud.CloudAccount;

import data.CameraStore;
import app.sync.TenantSyncer;
import adc.integration.AppTitleProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

/**
 * Resolves one dependency from the owner's Koin container; kind fixes which type.
 */
public final class ServiceResolver implements Function0 {
    public final int kind;
    public final CloudAccountFragment owner;
    public ServiceResolver(CloudAccountFragment accountListFragment, int kind) {
        this.kind = kind;
        this.owner = accountListFragment;
    }
    @Override
    public final Object invoke() {
        Class<?> clazz;
        switch (this.kind) {
            case 0: {
                clazz = APXApplication.class;
                break;
            }
            case 1: {
                clazz = CloudAccount.class;
                break;
            }
            case 2: {
                clazz = AppTitleProvider.class;
                break;
            }
            case 3: {
                clazz = TenantSyncer.class;
                break;
            }
            // Any kind other than 0 to 3, including negatives, resolves CameraStore.
            default: {
                clazz = CameraStore.class;
                break;
            }
        }
        // The lookup uses the fragment's own Koin scope with no qualifier or parameters. Koin
        // throws if no definition is found there.
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(clazz), null, null);
    }
}
