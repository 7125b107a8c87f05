/*
 * A plain holder of six views found elsewhere, with one label, value and container for each header
 * row. The fields are final and set once.
 */
package app.header;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The date/time and duration header of search_options.xml: a label and a value for each, in a
 * tappable container (hand-written binding of those views).
 */
public final class HeaderBinding {

    public final TextView dateTimeLabel;

    public final LinearLayout dateTimeContainer;

    public final TextView durationLabel;

    public final ConstraintLayout durationContainer;

    public final TextView dateTimeValue;

    public final TextView durationValue;

    /**
     * Unlike the ViewBinding classes it has no bind or inflate and checks nothing for null. The
     * caller finds each view and must pass them in this parameter order.
     */
    public HeaderBinding(TextView dateTimeLabel, LinearLayout dateTimeContainer, TextView durationLabel, ConstraintLayout durationContainer, TextView dateTimeValue, TextView durationValue) {
        this.dateTimeLabel = dateTimeLabel;
        this.dateTimeContainer = dateTimeContainer;
        this.durationLabel = durationLabel;
        this.durationContainer = durationContainer;
        this.dateTimeValue = dateTimeValue;
        this.durationValue = durationValue;
    }
}
