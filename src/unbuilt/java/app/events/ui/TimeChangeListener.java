/*
 * Forwards each time change from a TimePicker to the owning DateTimePickerFragment, which first
 * clamps the new hour and minute and then syncs its picker to its calendar.
 */
package app.events.ui;

import logging.Logger;
import kotlin.jvm.internal.Intrinsics;

import android.widget.TimePicker;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    /**
     * Set once in the constructor; every callback acts on this fragment.
     */
    public final DateTimePickerFragment owner;

    public TimeChangeListener(DateTimePickerFragment dateTimePickerFragment) {
        this.owner = dateTimePickerFragment;
    }

    @Override // android.widget.TimePicker.OnTimeChangedListener
    public final void onTimeChanged(TimePicker timePicker, int hourOfDay, int minute) {
        Logger logger = DateTimePickerFragment.LOG;
        // Throws if the picker argument is null, before the fragment is touched.
        Intrinsics.checkNotNullParameter(timePicker, "<unused var>");
        DateTimePickerFragment dateTimePickerFragment = this.owner;
        // clampTime runs before syncPickerToCalendar, so the sync uses whatever clampTime left.
        dateTimePickerFragment.clampTime(hourOfDay, minute);
        dateTimePickerFragment.syncPickerToCalendar();
    }
}
