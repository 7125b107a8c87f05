/*
 * Supplies the inputs ExportOptionsActivity needs on demand, one per kind. Kind 0 returns a
 * VideoSourceSelector obtained for the activity. Kind 1 returns the cameras extra, and any other
 * kind returns the canExportAudio extra. A missing intent, a missing bundle or a value of the
 * wrong type makes either extra lookup throw IllegalStateException.
 */
package app.player;

import android.content.Intent;
import android.os.BaseBundle;

import java.util.ArrayList;

import app.event.VideoSourceSelector;

import net.rendadex.mobile.ui.player.ExportOptionsActivity;

public final class ExportArgsProvider implements K2.a_2 {
    public final int kind;
    public final ExportOptionsActivity activity;

    public ExportArgsProvider(ExportOptionsActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // K2.a_2
    public final Object a() {
        BaseBundle extras;
        switch (this.kind) {
            case 0:
                ExportOptionsActivity activity = this.activity;
                return a.a_2.o(activity).a(L2.p_2.a.b(VideoSourceSelector.class), null, null);
            case 1:
                Intent intent = this.activity.getIntent();
                Object cameras = (intent == null || (extras = intent.getExtras()) == null) ? null : extras.get("cameras");
                // This test requires an ArrayList, which is stricter than ExportExtrasProvider's
                // List check; any other kind of List throws.
                ArrayList cameraList = cameras instanceof ArrayList ? (ArrayList) cameras : null;
                if (cameraList != null) {
                    return cameraList;
                }
                throw new IllegalStateException("Required extra must not be null");
            default:
                Intent audioIntent = this.activity.getIntent();
                BaseBundle audioExtras = audioIntent != null ? audioIntent.getExtras() : null;
                Object audioValue = audioExtras != null ? audioExtras.get("canExportAudio") : null;
                // canExportAudio must be stored as a Boolean; a missing or differently typed value
                // throws instead of falling back to false.
                Boolean canExportAudio = audioValue instanceof Boolean ? (Boolean) audioValue : null;
                if (canExportAudio != null) {
                    return canExportAudio;
                }
                throw new IllegalStateException("Required extra must not be null");
        }
    }
}
