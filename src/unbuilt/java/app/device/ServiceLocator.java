package app.device;

import app.camera2.CameraCloudClient;
import app.camera2.EventSearchRepository;
import app.camera2.PushRegistrar;

import app.sync.AlertRuleSyncer;

import android.content.Context;

import integration.IntegrationService;

import net.rendadex.mobile.APXApplication;
import net.rendadex.mobile.cloud.CloudAccount;

/**
 * Each instance resolves the one dependency picked by index at construction. The component
 * argument is not kept.
 */
public final class ServiceLocator implements K2.a_2 {
    public final int index;

    public ServiceLocator(C5.a_2 component, int index) {
        this.index = index;
    }

    @Override
    public final Object a() {
        // Indexes 0 and 1 both give CameraCloudClient, and 3 and 5 both give CloudAccount. Any
        // index outside 0 to 9 falls through to the application object, so a wrong index does not
        // fail.
        switch (this.index) {
            case 0:
                return h1.a_2.o().c.b.a(L2.p_2.a.b(CameraCloudClient.class), null, null);
            case 1:
                return h1.a_2.o().c.b.a(L2.p_2.a.b(CameraCloudClient.class), null, null);
            case 2:
                return h1.a_2.o().c.b.a(L2.p_2.a.b(EventSearchRepository.class), null, null);
            case 3:
                return h1.a_2.o().c.b.a(L2.p_2.a.b(CloudAccount.class), null, null);
            case 4:
                return h1.a_2.o().c.b.a(L2.p_2.a.b(Context.class), null, null);
            case 5:
                return h1.a_2.o().c.b.a(L2.p_2.a.b(CloudAccount.class), null, null);
            case 6:
                return h1.a_2.o().c.b.a(L2.p_2.a.b(E0.b_2.class), null, null);
            case 7:
                return h1.a_2.o().c.b.a(L2.p_2.a.b(IntegrationService.class), null, null);
            case 8:
                return h1.a_2.o().c.b.a(L2.p_2.a.b(PushRegistrar.class), null, null);
            case 9:
                return h1.a_2.o().c.b.a(L2.p_2.a.b(AlertRuleSyncer.class), null, null);
            default:
                return h1.a_2.o().c.b.a(L2.p_2.a.b(APXApplication.class), null, null);
        }
    }
}
