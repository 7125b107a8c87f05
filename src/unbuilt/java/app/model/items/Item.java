/*
 * Marker interface extending BaseItem, with no members of its own.
 */
package app.model.items;

public interface Item extends BaseItem {
}
