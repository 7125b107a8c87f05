/*
 * Lazily produces one of two values for a SearchOptionsActivity. Kind 0 resolves a
 * VideoSourceSelector from the activity's scope. Any other kind reads the CurrentCameras list from
 * the intent that started the activity.
 */
package app.events.ui;

import android.content.Intent;
import android.os.BaseBundle;

import app.event.VideoSourceSelector;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;
import support.StatementCloser;

import java.util.List;

import net.rendadex.mobile.ui.search.SearchOptionsActivity;

public final class SearchOptionsLazy implements Function0 {
    public final int kind;
    public final SearchOptionsActivity activity;

    public SearchOptionsLazy(SearchOptionsActivity searchOptionsActivity, int kind) {
        this.kind = kind;
        this.activity = searchOptionsActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The lookup is by class alone, with no qualifier and no parameters.
                return StatementCloser.getScope(this.activity).get(Reflection.getOrCreateKotlinClass(VideoSourceSelector.class), null, null);
            default:
                Intent intent = this.activity.getIntent();
                BaseBundle extras;
                // A missing intent, missing extras, a missing key or a value that is not a List
                // all end in IllegalStateException. The element types inside the list are not
                // checked.
                Object extra = (intent == null || (extras = intent.getExtras()) == null) ? null : extras.get("CurrentCameras");
                List list = extra instanceof List ? (List) extra : null;
                if (list != null) {
                    return list;
                }
                throw new IllegalStateException("Required extra must not be null");
        }
    }
}
