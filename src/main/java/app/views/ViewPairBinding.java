package app.views;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of a layout with two working views under a ConstraintLayout (date_time_picker.xml:
 * the calendar and the time picker).
 */
public final class ViewPairBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final View first;

    public final View second;

    public ViewPairBinding(ConstraintLayout rootView, View first, View second) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
