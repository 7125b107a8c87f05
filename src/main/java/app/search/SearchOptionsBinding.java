/*
 * Bundles the search options views under a ConstraintLayout root so callers reach them as fields
 * instead of by id lookups. The constructor is the only way to build one, and it stores each view
 * exactly as passed, with no lookup or null check.
 */
package app.search;

import android.widget.Button;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import net.rendadex.mobile.ui.util.SegmentedControl;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of search_options.xml (hand-written as the generator would).
 */
public final class SearchOptionsBinding implements ViewBinding {

    /**
     * Private, unlike the child views; getRoot is its only reader.
     */
    private final ConstraintLayout rootView;

    public final RecyclerView searchOptionList;

    public final Button peopleButton;

    public final Button vehiclesButton;

    public final Button mediaButton;

    public final TextView dateRangeText;

    public final SegmentedControl segment;

    public final ConstraintLayout devicesHolder;

    public final TextView deviceInfoText;

    public SearchOptionsBinding(ConstraintLayout rootView, RecyclerView searchOptionList, Button peopleButton, Button vehiclesButton, Button mediaButton, TextView dateRangeText, SegmentedControl segment, ConstraintLayout devicesHolder, TextView deviceInfoText) {
        this.rootView = rootView;
        this.searchOptionList = searchOptionList;
        this.peopleButton = peopleButton;
        this.vehiclesButton = vehiclesButton;
        this.mediaButton = mediaButton;
        this.dateRangeText = dateRangeText;
        this.segment = segment;
        this.devicesHolder = devicesHolder;
        this.deviceInfoText = deviceInfoText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
