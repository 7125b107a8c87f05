/*
 * Marker interface narrowing Item, with no members of its own.
 */
package app.model.items;

public interface ContentItem extends Item {
}
