/*
 * Holds the chosen Site and returns it. If no Site is set, it finishes the given activity and then
 * throws IllegalStateException.
 */
package app.event;

import android.app.Activity;

public final class VideoSourceSelector {

	public Site videoSource;

	public final Site requireVideoSource(Activity activity) {
		Site source = this.videoSource;
		if (source != null) {
			return source;
		}
		activity.finish();
		throw new IllegalStateException("No video source selected");
	}
}
