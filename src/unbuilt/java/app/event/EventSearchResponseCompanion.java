package app.event;

import serialization.Serializer;

public final class EventSearchResponseCompanion {
	/**
	 * Entry point that returns the shared serializer for EventSearchResponse.
	 */
	public final Serializer serializer() {
		return EventSearchResponseSerializer.INSTANCE;
	}
}
