/*
 * Supplies, on each invoke, one dependency or launch argument that ExportActivity needs, chosen by
 * kind. Kinds 0 and 1 resolve a CameraCloudClient and a VideoSourceSelector from the activity's
 * Koin scope. Kinds 2 to 6 and the default read the cameras, timestamp, duration, quality,
 * videoType and audio extras from the activity's intent. Each extra lookup turns a missing intent,
 * a missing bundle or a value of the wrong type into null, then throws IllegalStateException. A
 * caller therefore gets either a correctly typed value or an exception, never null.
 */
package app.player;

import android.content.Intent;
import android.os.BaseBundle;

import java.util.List;

import app.camera2.CameraCloudClient;
import app.event.VideoSourceSelector;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import net.rendadex.mobile.ui.player.ExportActivity;

public final class ExportExtrasProvider implements Function0<Object> {
    public final int kind;
    public final ExportActivity activity;

    public ExportExtrasProvider(ExportActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        BaseBundle extras;
        switch (this.kind) {
            case 0:
                // The two trailing nulls pass no qualifier and no parameters to Koin's get, so the
                // scope's unqualified definition for the class is returned.
                return AndroidKoinScopeExtKt.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(CameraCloudClient.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(VideoSourceSelector.class), null, null);
            case 2:
                Intent intent = this.activity.getIntent();
                // Any non-null List is accepted whatever its element type; the elements are not
                // checked here.
                Object cameras = (intent == null || (extras = intent.getExtras()) == null) ? null : extras.get("cameras");
                List list = cameras instanceof List ? (List) cameras : null;
                if (list != null) {
                    return list;
                }
                throw new IllegalStateException("Required extra must not be null");
            case 3:
                Intent timestampIntent = this.activity.getIntent();
                BaseBundle timestampExtras = timestampIntent != null ? timestampIntent.getExtras() : null;
                Object timestampValue = timestampExtras != null ? timestampExtras.get("timestamp") : null;
                // The instanceof test is exact: a timestamp stored as an Integer, or as any other
                // non-Long type, is treated like a missing extra and throws.
                Long timestamp = timestampValue instanceof Long ? (Long) timestampValue : null;
                if (timestamp != null) {
                    return timestamp;
                }
                throw new IllegalStateException("Required extra must not be null");
            case 4:
                Intent durationIntent = this.activity.getIntent();
                BaseBundle durationExtras = durationIntent != null ? durationIntent.getExtras() : null;
                Object durationValue = durationExtras != null ? durationExtras.get("duration") : null;
                // The duration must arrive boxed as an Integer; ExportClickListener puts it as an
                // int count of whole seconds, which passes this test.
                Integer duration = durationValue instanceof Integer ? (Integer) durationValue : null;
                if (duration != null) {
                    return duration;
                }
                throw new IllegalStateException("Required extra must not be null");
            case 5:
                Intent qualityIntent = this.activity.getIntent();
                BaseBundle qualityExtras = qualityIntent != null ? qualityIntent.getExtras() : null;
                Object qualityValue = qualityExtras != null ? qualityExtras.get("quality") : null;
                // ExportClickListener fills quality from the seek bar progress as an int, so an
                // Integer is expected here as well.
                Integer quality = qualityValue instanceof Integer ? (Integer) qualityValue : null;
                if (quality != null) {
                    return quality;
                }
                throw new IllegalStateException("Required extra must not be null");
            case 6:
                Intent videoTypeIntent = this.activity.getIntent();
                BaseBundle videoTypeExtras = videoTypeIntent != null ? videoTypeIntent.getExtras() : null;
                Object videoTypeValue = videoTypeExtras != null ? videoTypeExtras.get("videoType") : null;
                // ExportClickListener writes one of MobileCompatible, HighQuality or Original; any
                // other string is still returned unchanged.
                String videoType = videoTypeValue instanceof String ? (String) videoTypeValue : null;
                if (videoType != null) {
                    return videoType;
                }
                throw new IllegalStateException("Required extra must not be null");

            default:
                // Every kind other than 0 to 6, negative ones included, lands here and reads the
                // audio extra instead of failing on the kind.
                Intent audioIntent = this.activity.getIntent();
                BaseBundle audioExtras = audioIntent != null ? audioIntent.getExtras() : null;
                Object audioValue = audioExtras != null ? audioExtras.get("audio") : null;
                Boolean audio = audioValue instanceof Boolean ? (Boolean) audioValue : null;
                if (audio != null) {
                    return audio;
                }
                throw new IllegalStateException("Required extra must not be null");
        }
    }
}
