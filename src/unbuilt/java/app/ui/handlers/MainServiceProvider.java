/*
 * Zero-argument supplier bound to MainActivity that yields a SyncService for kind 0 and a
 * VideoSourceSelector for any other kind. Both pass the class through one call chain started from
 * the activity and return its result directly.
 */
package app.ui.handlers;

import L2.p_2;

import a.a_2;

import net.rendadex.mobile.ui.MainActivity;

import app.event.VideoSourceSelector;

import kotlin.jvm.functions.Function0;

import sync.SyncService;

public final class MainServiceProvider implements Function0 {
    public final int kind;
    public final MainActivity activity;

    public MainServiceProvider(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return a_2.o(this.activity).a(p_2.a.b(SyncService.class), null, null);
            default:
                return a_2.o(this.activity).a(p_2.a.b(VideoSourceSelector.class), null, null);
        }
    }
}
