/*
 * Declares one method, getName, for types that expose a display name.
 */
package app.event;

public interface Named {

	String getName();
}
