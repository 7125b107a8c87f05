package app.event;

import android.app.Activity;

public final class VideoSourceSelector {

	public VideoSource videoSource;

	/**
	 * Returns the selected source; if none is set, it finishes the activity and then throws.
	 */
	public final VideoSource requireVideoSource(Activity activity) {
		VideoSource source = this.videoSource;
		if (source != null) {
			return source;
		}
		activity.finish();
		throw new IllegalStateException("No video source selected");
	}
}
