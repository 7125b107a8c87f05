package app.player;

import app.camera.StreamQuality;
import app.locations.SourceChange;
import app.pool.PoolFactory;
import dispatch.MainDispatcherHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import scheduling.WorkScheduler;
import tasks.DispatcherHolder;
import tasks.Launcher;

/**
 * A one-argument callback whose kind fixes both the expected argument type and the fragment
 * update. An argument of the wrong type throws ClassCastException.
 */
public final class PlayerCallback implements Function1 {
    public final int kind;
    public final CameraGridFragment owner;

    public PlayerCallback(CameraGridFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object p0) {
        final CameraGridFragment owner = this.owner;
        switch (kind) {
            case 0:
                SourceChange it = (SourceChange) p0;
                PoolFactory poolFactory = CameraGridFragment.poolFactory;
                Intrinsics.checkNotNullParameter(it, "it");
                // The accent colour is reapplied for any source change; the value is only
                // null-checked.
                owner.applyAccentColor();
                return Unit.INSTANCE;
            case 1:
                StreamQuality it2 = (StreamQuality) p0;
                PoolFactory poolFactory2 = CameraGridFragment.poolFactory;
                Intrinsics.checkNotNullParameter(it2, "it");
                owner.setQuality(it2);
                return Unit.INSTANCE;
            case 2:
                AlertItem it3 = (AlertItem) p0;
                PoolFactory poolFactory3 = CameraGridFragment.poolFactory;
                Intrinsics.checkNotNullParameter(it3, "it");
                owner.setLayout(it3);
                return Unit.INSTANCE;
            case 3:
                ((Integer) p0).intValue();
                CameraGridFragment.logger.getClass();
                owner.setAudioEnabled(false);
                owner.getVideoController().destroyBackchannel();
                return Unit.INSTANCE;
            default:
                // Set-preset outcome: true and false select different toast messages. The toast is
                // launched on the main dispatcher rather than shown directly.
                boolean booleanValue = ((Boolean) p0).booleanValue();
                PoolFactory poolFactory4 = CameraGridFragment.poolFactory;
                int i;
                if (booleanValue) {
                    i = 2131624161;
                } else {
                    i = 2131624160;
                }
                WorkScheduler defaultScheduler = DispatcherHolder.defaultScheduler;
                Launcher.launch(owner, MainDispatcherHolder.dispatcher, new ShowToastTask(owner, i, null), 2);
                return Unit.INSTANCE;
        }
    }
}
