/*
 * Reacts to toggles of compound buttons on two different screens, chosen by kind. Kinds 0 to 2
 * cast the host to ExportOptionsActivity and hand the toggled button to updateSwitchGroup. Every
 * other kind casts the host to OptionsSettingsActivity and stores the new checked state as the
 * reconnect_last_recorder_enabled preference.
 */
package app.player;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.ui.handlers.BaseActivity;

import net.rendadex.mobile.ui.options.OptionsSettingsActivity;
import net.rendadex.mobile.ui.player.ExportOptionsActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final BaseActivity host;

    /**
     * The host must be the activity type its kind expects; a mismatch fails with
     * ClassCastException on the first toggle, not at construction.
     */
    public CheckedChangeListener(BaseActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        BaseActivity host = this.host;
        switch (this.kind) {
            case 0:
                Q2.s_2[] properties = ExportOptionsActivity.delegatedProperties;
                // A null button throws here, before updateSwitchGroup is reached.
                Intrinsics.checkNotNull(button);
                ((ExportOptionsActivity) host).updateSwitchGroup(button);
                return;
            case 1:
                Q2.s_2[] properties2 = ExportOptionsActivity.delegatedProperties;
                Intrinsics.checkNotNull(button);
                ((ExportOptionsActivity) host).updateSwitchGroup(button);
                return;
            case 2:
                Q2.s_2[] properties3 = ExportOptionsActivity.delegatedProperties;
                Intrinsics.checkNotNull(button);
                ((ExportOptionsActivity) host).updateSwitchGroup(button);
                return;
            default:
                int i = OptionsSettingsActivity.DEFAULT_FLAG;
                OptionsSettingsActivity optionsSettingsActivity = (OptionsSettingsActivity) host;
                // Mode 0 is Context.MODE_PRIVATE, so the oe_prefs file is opened for this app
                // only.
                SharedPreferences sharedPreferences = optionsSettingsActivity.getSharedPreferences("oe_prefs", 0);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("reconnect_last_recorder_enabled", checked);
                // apply updates the in-memory preferences at once and writes to disk in the
                // background without reporting a result.
                editor.apply();
                return;
        }
    }
}
