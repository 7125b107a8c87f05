/*
 * Click handler for the stream quality dialog's choices: level 0 picks Brief, 1 picks Default and
 * any other level picks Detailed. The selection callback, when set, runs before the dialog is
 * dismissed. The dialog is dismissed even when no callback is set.
 */
package app.player;

import android.view.View;

import app.camera.StreamQuality;
import kotlin.jvm.functions.Function1;

public final class QualityClickListener implements View.OnClickListener {
    public final StreamQualityFragment owner;
    public final int level;

    @Override
    public void onClick(View it) {
        switch (level) {
            case 0 -> {
                Function1 listener = owner.onQualitySelected;
                if (listener != null) {
                    listener.invoke(StreamQuality.Brief);
                }
                owner.dismiss();
            }
            case 1 -> {
                Function1 listener = owner.onQualitySelected;
                if (listener != null) {
                    listener.invoke(StreamQuality.Default);
                }
                owner.dismiss();
            }
            default -> {
                Function1 listener = owner.onQualitySelected;
                if (listener != null) {
                    listener.invoke(StreamQuality.Detailed);
                }
                owner.dismiss();
            }
        }
    }

    public QualityClickListener(StreamQualityFragment owner, int level) {
        this.level = level;
        this.owner = owner;
    }
}
