/*
 * Opens the video player in MainActivity for the Site it receives, each time with a fresh empty
 * Bundle. All three branches of the kind switch do the same thing, so kind does not change the
 * result.
 */
package app.ui.handlers;

import app.event.Site;

import android.os.Bundle;

import net.rendadex.mobile.ui.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ShowFragmentLambda implements Function1<Site, Unit> {
    public final int kind;
    public final MainActivity activity;

    public ShowFragmentLambda(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Unit invoke(Site site) {
        switch (this.kind) {
            case 0:
                // A null Site throws here, before the player opens, and every branch makes the
                // same check.
                Intrinsics.checkNotNullParameter(site, "it");
                this.activity.openVideoPlayer(site, new Bundle());
                break;
            case 1:
                Intrinsics.checkNotNullParameter(site, "it");
                this.activity.openVideoPlayer(site, new Bundle());
                break;
            default:
                Intrinsics.checkNotNullParameter(site, "it");
                this.activity.openVideoPlayer(site, new Bundle());
                break;
        }
        return Unit.INSTANCE;
    }
}
