/*
 * Keeps one shared Holder instance and one static HolderValue, both created when the class loads.
 */
package app.holder;

public final class Holder {

	public static final Holder INSTANCE = new Holder();

	public static final HolderValue value = new HolderValue();
}
