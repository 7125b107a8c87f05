/*
 * Turns a tapped account row into navigation. An EndUser opens its detail screen. A Site is
 * remembered as the last tapped site and passed to a kind-1 handler, which records or clears the
 * reconnect location in shared preferences and then notifies the fragment's listener. The
 * notification happens only if the site is still the last one tapped.
 */
package app.account.ui;

import app.event.EndUser;
import app.event.Named;
import app.event.Site;
import app.locations.CloudEventSource;

import android.content.Context;
import android.content.SharedPreferences;

import net.rendadex.mobile.APXApplication;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The value of kind picks the role. 0 handles a row tap; any other value receives the Site
 * that the tap chose.
 */
public final class TenantSelectionHandler implements Function1 {
    public final CloudAccountFragment fragment;
    public final int kind;

    public TenantSelectionHandler(CloudAccountFragment cloudAccountFragment, int kind) {
        this.kind = kind;
        this.fragment = cloudAccountFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                Named item = (Named) obj;
                // EndUser is checked first. A Named that is neither an EndUser nor a Site is
                // ignored.
                if (item instanceof EndUser) {
                    EndUser tenant = (EndUser) item;
                    this.fragment.showTenantDetail(tenant, true);
                } else if (item instanceof Site) {
                    Site source = (Site) item;
                    // Recorded before handing it on so the result branch can check that this site
                    // is still current.
                    this.fragment.lastTappedSite = source;
                    // The result branch runs synchronously, right here.
                    new TenantSelectionHandler(this.fragment, 1).invoke(source);
                }
                return Unit.INSTANCE;
            }
            default: {
                Site source = (Site) obj;
                CloudAccountFragment fragment = this.fragment;
                // getClass throws NullPointerException if the fragment is null.
                fragment.getClass();
                Intrinsics.checkNotNullParameter(source, "videoSource");
                if (source instanceof CloudEventSource) {
                    // A CloudEventSource stores its id under reconnect_last_location_id, and any
                    // other Site removes that key. apply writes to disk asynchronously.
                    SharedPreferences prefs = fragment.applicationLazy.getValue().getSharedPreferences("oe_prefs", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("reconnect_last_location_id", ((CloudEventSource) source).id);
                    editor.apply();
                } else {
                    SharedPreferences prefs = fragment.applicationLazy.getValue().getSharedPreferences("oe_prefs", Context.MODE_PRIVATE);
                    Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.remove("reconnect_last_location_id");
                    editor.apply();
                }
                // This is an identity check. For example, a different Site instance passed
                // straight to a kind-1 handler still updates preferences but does not reach the
                // listener.
                if (source == fragment.lastTappedSite) {
                    Function1 listener = fragment.listener;
                    if (listener != null) {
                        listener.invoke(source);
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
