/*
 * Handles three clicks on the search options screen, chosen by kind. Kind 0 opens a date-time
 * picker seeded with the fragment's current time. Kind 1 opens a duration picker seeded with its
 * current duration. Any other kind shows a list dialog of the segmented control's labels. Each
 * result goes back to the same fragment, which is set as the picker's listener or, for the list,
 * passed to DialogClickListener with kind 0.
 */
package app.events.ui;

import app.search.SearchOptionsBinding;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;

import net.rendadex.mobile.ui.util.SegmentedControl;

public final class PickerClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchOptionsFragment host;

    public PickerClickListener(SearchOptionsFragment host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        SearchOptionsFragment searchOptionsFragment = this.host;
        switch (this.kind) {
            case 0:
                searchOptionsFragment.getClass();
                DateTimeDialogFragment dateTimeDialogFragment = new DateTimeDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("InitialTime", searchOptionsFragment.dateTimeMillis);
                // The picker is asked to omit seconds.
                bundle.putBoolean("IncludeSeconds", false);
                dateTimeDialogFragment.setArguments(bundle);
                // The listener is set before show so that the chosen time reaches the fragment.
                dateTimeDialogFragment.listener = searchOptionsFragment;
                FragmentManager fragmentManager = searchOptionsFragment.getFragmentManager();
                // Fragment.getFragmentManager returns null when the fragment is not attached. In
                // that case the click shows nothing.
                if (fragmentManager != null) {
                    dateTimeDialogFragment.show(fragmentManager, "date_time_picker");
                    return;
                }
                return;
            case 1:
                searchOptionsFragment.getClass();
                DurationPickerDialog durationPickerDialog = new DurationPickerDialog();
                durationPickerDialog.listener = searchOptionsFragment;
                Bundle durationBundle = new Bundle();
                // The current duration travels as a Parcelable argument under the
                // EventSearchDuration key.
                durationBundle.putParcelable("EventSearchDuration", searchOptionsFragment.duration);
                durationPickerDialog.setArguments(durationBundle);
                FragmentManager durationFragmentManager = searchOptionsFragment.getFragmentManager();
                if (durationFragmentManager != null) {
                    // The tag identifies this dialog within the fragment manager.
                    durationPickerDialog.show(durationFragmentManager, "duration_picker");
                    return;
                }
                return;
            default:
                SearchOptionsBinding binding = searchOptionsFragment.binding;
                Intrinsics.checkNotNull(binding);
                Iterable<Button> segments = ((SegmentedControl) binding.segment).getSegments();
                ArrayList labelList = new ArrayList(CollectionsKt.collectionSizeOrDefault(segments, 10));
                for (Button button : segments) {
                    labelList.add(button.getText());
                }
                // Labels keep the segment order, so the index of a tapped item equals the segment
                // index that DialogClickListener selects.
                CharSequence[] labels = (CharSequence[]) labelList.toArray(new CharSequence[0]);
                AlertDialog.Builder builder = new AlertDialog.Builder(searchOptionsFragment.getContext());
                builder.setItems(labels, new DialogClickListener(0, searchOptionsFragment));
                builder.show();
                return;
        }
    }
}
