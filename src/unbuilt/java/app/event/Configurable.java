package app.event;

import config.Config;

/**
 * Implemented by types that can hand out their Config object.
 */
public interface Configurable {

	Config getConfig();
}
