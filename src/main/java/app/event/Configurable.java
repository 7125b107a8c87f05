/*
 * Declares one accessor through which implementers return their Header configuration.
 */
package app.event;

import headers.Header;

public interface Configurable {

	Header getConfig();
}
