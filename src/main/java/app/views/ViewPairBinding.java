/*
 * Holds the picker layout's root and its two child views, typed only as View, so callers cast to
 * the widget they need. The constructor keeps what it is given and does no lookup.
 */
package app.views;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of date_time_picker.xml: the calendar and the time picker under a ConstraintLayout.
 */
public final class ViewPairBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final View calendarView;

    public final View timePicker;

    public ViewPairBinding(ConstraintLayout rootView, View calendarView, View timePicker) {
        this.rootView = rootView;
        this.calendarView = calendarView;
        this.timePicker = timePicker;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
