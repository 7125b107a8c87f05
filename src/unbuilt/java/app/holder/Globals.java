/*
 * Exposes the single Holder instance as a constant to every implementer.
 */
package app.holder;

public interface Globals {

	Holder holder = Holder.INSTANCE;
}
