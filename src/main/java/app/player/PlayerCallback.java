/*
 * One-argument callback into the player fragment whose effect depends on kind. Kinds 0 to 2
 * refresh the accent color, apply a stream quality or apply a layout. Kind 3 turns audio off and
 * tears down the backchannel. Any other kind takes a Boolean preset outcome and shows a matching
 * toast. Each branch returns Unit.
 */
package app.player;

import app.camera.StreamQuality;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import net.rendadex.mobile.ui.player.VideoPlayerFragment;
import net.rendadex.mobile.R;

public final class PlayerCallback implements Function1 {
    public final int kind;
    public final VideoPlayerFragment owner;

    public PlayerCallback(VideoPlayerFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        final VideoPlayerFragment owner = this.owner;
        switch (kind) {
            case 0:
                // The value is only checked for null; it does not affect the color.
                Intrinsics.checkNotNullParameter(value, "it");
                owner.applyAccentColor();
                return Unit.INSTANCE;
            case 1:
                StreamQuality quality = (StreamQuality) value;
                Intrinsics.checkNotNullParameter(quality, "it");
                owner.setQuality(quality);
                return Unit.INSTANCE;
            case 2:
                AlertItem layout = (AlertItem) value;
                Intrinsics.checkNotNullParameter(layout, "it");
                owner.setLayout(layout);
                return Unit.INSTANCE;
            // The value must be an Integer or the cast throws; its number does not change what
            // follows.
            case 3:
                ((Integer) value).intValue();
                owner.setAudioEnabled(false);
                owner.getVideoController().destroyBackchannel();
                return Unit.INSTANCE;
            default:
                // Unboxing throws on a null outcome; true picks the preset-set message, false the
                // failed one.
                boolean presetSet = ((Boolean) value).booleanValue();
                int messageRes;
                if (presetSet) {
                    messageRes = R.string.ptz_preset_set;
                } else {
                    messageRes = R.string.ptz_preset_set_failed;
                }
                BuildersKt.launch(owner, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowToastTask(owner, messageRes, null));
                return Unit.INSTANCE;
        }
    }
}
