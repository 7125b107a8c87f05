/*
 * Handles a tap on a dialog in one of three ways, chosen by kind. It can select a segment on a
 * search options fragment and close the dialog. It can ask a Refreshable to refresh. It can open
 * the login/2sv/enable path, appended to a CloudEndpoint's base URL, through an ACTION_VIEW
 * intent. The target is cast to the type that the kind implies, so a wrong pairing of kind and
 * target fails with ClassCastException.
 */
package app.events.ui;

import adc.integration.Dialogs;
import app.camera2.Refreshable;
import app.search.SearchOptionsBinding;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import okhttp3.HttpUrl;
import session.CloudEndpoint;

import net.rendadex.mobile.ui.util.SegmentedControl;

/**
 * The type of target depends on kind: 0 is SearchOptionsFragment, 1 is Refreshable, and any other
 * kind is a CloudEndpoint.
 */
public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        Object target = this.target;
        switch (this.kind) {
            case 0:
                SearchOptionsBinding binding = ((SearchOptionsFragment) target).binding;
                // Throws NullPointerException if the fragment's binding is null, before any
                // segment is touched.
                Intrinsics.checkNotNull(binding);
                SegmentedControl segmentedControl = (SegmentedControl) binding.segment;
                // which is the index of the tapped dialog item. PickerClickListener builds the
                // item list from the segments in their own order, so this index matches the
                // segment to select.
                segmentedControl.selectSegment(null, which);
                dialogInterface.dismiss();
                return;
            case 1:
                Dialogs.LOG.getClass();
                ((Refreshable) target).refresh();
                return;
            default:
                CloudEndpoint endpoint = (CloudEndpoint) target;
                Context context = endpoint.getContext();
                HttpUrl.Builder urlBuilder = endpoint.urlBuilder();
                // addPathSegments splits the string on slashes, so three segments are appended
                // after any path the endpoint's builder already has.
                urlBuilder.addPathSegments("login/2sv/enable");
                Uri uri = Uri.parse(urlBuilder.toString());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed even when the endpoint's
                // context is not an Activity.
                context.startActivity(new Intent("android.intent.action.VIEW", uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                return;
        }
    }
}
