/*
 * Pairs a SegmentedControl and a next button with their ConstraintLayout root. The public
 * constructor stores whatever views it is given, since there is no bind or inflate to look them up
 * or check them for null.
 */
package databinding;

import android.widget.Button;
import net.rendadex.mobile.ui.util.SegmentedControl;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of activity_search_options.xml (hand-written as the generator would).
 */
public final class SearchOptionsBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final SegmentedControl segmentedControl;

    public final Button nextButton;

    public SearchOptionsBinding(ConstraintLayout rootView, SegmentedControl segmentedControl, Button nextButton) {
        this.rootView = rootView;
        this.segmentedControl = segmentedControl;
        this.nextButton = nextButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
