/*
 * Callback that receives a single selected time as a long.
 */
package app.events.ui;

public interface TimestampListener {
    void onTimestampSelected(long time);
}
