/*
 * Returns the shared EventSearchResponseSerializer instance used with kotlinx.serialization.
 */
package app.event;

import kotlinx.serialization.KSerializer;

public final class EventSearchResponseCompanion {
	public final KSerializer serializer() {
		return EventSearchResponseSerializer.INSTANCE;
	}
}
