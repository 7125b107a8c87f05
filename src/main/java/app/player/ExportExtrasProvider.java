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

/**
 * Kinds 0 and 1 resolve injected objects. Kinds 2 to 6 and the default kind read required intent
 * extras.
 */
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
                return AndroidKoinScopeExtKt.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(CameraCloudClient.class), null, null);
            case 1:
                return AndroidKoinScopeExtKt.getKoinScope(activity).get(Reflection.getOrCreateKotlinClass(VideoSourceSelector.class), null, null);
            case 2:
                Intent intent = this.activity.getIntent();
                // A missing intent, missing extras, an absent key or a value of the wrong type all
                // end in the same IllegalStateException.
                Object cameras = (intent == null || (extras = intent.getExtras()) == null) ? null : extras.get("cameras");
                // Any List is accepted here, not only ArrayList.
                List list = cameras instanceof List ? (List) cameras : null;
                if (list != null) {
                    return list;
                }
                throw new IllegalStateException("Required extra must not be null");
            case 3:
                Intent intent2 = this.activity.getIntent();
                BaseBundle extras2 = intent2 != null ? intent2.getExtras() : null;
                Object obj = extras2 != null ? extras2.get("timestamp") : null;
                // The value must be stored as a Long. An Integer timestamp fails the check and
                // throws.
                Long l = obj instanceof Long ? (Long) obj : null;
                if (l != null) {
                    return l;
                }
                throw new IllegalStateException("Required extra must not be null");
            case 4:
                Intent intent3 = this.activity.getIntent();
                BaseBundle extras3 = intent3 != null ? intent3.getExtras() : null;
                Object obj2 = extras3 != null ? extras3.get("duration") : null;
                // Must be a boxed Integer. ExportClickListener writes the duration as int seconds.
                Integer num = obj2 instanceof Integer ? (Integer) obj2 : null;
                if (num != null) {
                    return num;
                }
                throw new IllegalStateException("Required extra must not be null");
            case 5:
                Intent intent4 = this.activity.getIntent();
                BaseBundle extras4 = intent4 != null ? intent4.getExtras() : null;
                Object obj3 = extras4 != null ? extras4.get("quality") : null;
                Integer num2 = obj3 instanceof Integer ? (Integer) obj3 : null;
                if (num2 != null) {
                    return num2;
                }
                throw new IllegalStateException("Required extra must not be null");
            case 6:
                Intent intent5 = this.activity.getIntent();
                BaseBundle extras5 = intent5 != null ? intent5.getExtras() : null;
                Object obj4 = extras5 != null ? extras5.get("videoType") : null;
                // ExportClickListener writes only "MobileCompatible", "HighQuality" or "Original".
                String str = obj4 instanceof String ? (String) obj4 : null;
                if (str != null) {
                    return str;
                }
                throw new IllegalStateException("Required extra must not be null");

            // Every kind above 6 reads the audio flag.
            default:
                Intent intent6 = this.activity.getIntent();
                BaseBundle extras6 = intent6 != null ? intent6.getExtras() : null;
                Object obj5 = extras6 != null ? extras6.get("audio") : null;
                Boolean bool = obj5 instanceof Boolean ? (Boolean) obj5 : null;
                if (bool != null) {
                    return bool;
                }
                throw new IllegalStateException("Required extra must not be null");
        }
    }
}
