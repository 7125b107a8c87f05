/*
 * Holds the seven grid buttons, one per grid size from 1x1 to 3x3, together with the layout root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of grid_selection.xml (hand-written as the generator would; GridSelectionFragment
 * does the lookups itself).
 */
public final class GridSelectionBinding implements ViewBinding {

    private final ConstraintLayout rootView;
    public final ImageButton gridButton1x1;
    public final ImageButton gridButton1x2;
    public final ImageButton gridButton2x1;
    public final ImageButton gridButton2x2;
    public final ImageButton gridButton2x3;
    public final ImageButton gridButton3x2;
    public final ImageButton gridButton3x3;

    /**
     * Each button is stored as passed, and nothing is looked up or checked for null. Callers must
     * supply all seven in this order: two swapped ImageButton arguments would still compile but
     * bind the wrong buttons.
     */
    public GridSelectionBinding(ConstraintLayout rootView, ImageButton gridButton1x1, ImageButton gridButton1x2,
                                ImageButton gridButton2x1, ImageButton gridButton2x2, ImageButton gridButton2x3,
                                ImageButton gridButton3x2, ImageButton gridButton3x3) {
        this.rootView = rootView;
        this.gridButton1x1 = gridButton1x1;
        this.gridButton1x2 = gridButton1x2;
        this.gridButton2x1 = gridButton2x1;
        this.gridButton2x2 = gridButton2x2;
        this.gridButton2x3 = gridButton2x3;
        this.gridButton3x2 = gridButton3x2;
        this.gridButton3x3 = gridButton3x3;
    }

    /**
     * Returns the layout root given to the constructor.
     */
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
