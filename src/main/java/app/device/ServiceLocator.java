/*
 * Supplies a dependency on demand: invoke looks up one type in Koin's global root scope, picked by
 * the index fixed at construction. Each call repeats the lookup, so it returns whatever the root
 * scope gives at that moment. Index 2 gives the EventSearchRepository, 4 the Android Context, 7
 * the AppTitleProvider, 8 the PushRegistrar and 9 the AlertRuleSyncer.
 */
package app.device;

import app.camera2.CameraCloudClient;
import app.camera2.EventSearchRepository;
import app.camera2.PushRegistrar;

import app.sync.AlertRuleSyncer;

import android.content.Context;

import adc.integration.AppTitleProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;

import net.rendadex.mobile.APXApplication;
import net.rendadex.mobile.cloud.CloudAccount;

public final class ServiceLocator implements Function0 {
    /**
     * Picks the type looked up in invoke; it is final and never changes after construction.
     */
    public final int index;

    public ServiceLocator(KoinComponent component, int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        // Indexes 0 and 1 both give CameraCloudClient, and 3 and 5 both give CloudAccount. Any
        // other index (6 included) falls through to the application object, so a wrong index does
        // not fail.
        switch (this.index) {
            case 0:
                // The two null arguments mean no qualifier and no parameters, so the unqualified
                // definition of the type is used.
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CameraCloudClient.class), null, null);
            case 1:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CameraCloudClient.class), null, null);
            case 2:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(EventSearchRepository.class), null, null);
            case 3:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CloudAccount.class), null, null);
            case 4:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
            case 5:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(CloudAccount.class), null, null);
            case 7:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppTitleProvider.class), null, null);
            case 8:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(PushRegistrar.class), null, null);
            case 9:
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AlertRuleSyncer.class), null, null);
            default:
                // The default is reached for any index outside 0 to 5 and 7 to 9.
                return GlobalContext.INSTANCE.get().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(APXApplication.class), null, null);
        }
    }
}
