/*
 * The constants name the five grid layouts, listed from fewest panes to most.
 */
package app.player;

/** Grid layout chosen in the layout picker: 1, 2, 4, 6 or 9 panes. */
public enum AlertItem {
    Single, Double, Quad, Sex, Non
}
