/*
 * Marker interface narrowing ContentItem, with no members of its own.
 */
package app.model.items;

public interface SelectableItem extends ContentItem {
}
