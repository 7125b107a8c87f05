/*
 * Wraps a list of DisplaySearchSource entries and reports whether all of them are selected.
 * Equality and hashing are delegated to the list.
 */
package app.event;

import java.util.ArrayList;
import java.util.Iterator;

public final class DisplaySearchSourceCollection {
	/**
	 * Public and mutable; equals and hashCode follow whatever the list holds at the time of the
	 * call.
	 */
	public ArrayList displaySources;

	public DisplaySearchSourceCollection(ArrayList displaySources) {
		this.displaySources = displaySources;
	}

	// True when the list is empty or every source is selected
	public final boolean isAllSelected() {
		ArrayList arrayList = this.displaySources;
		boolean allSelected = true;
		if (!arrayList.isEmpty()) {
			Iterator it = arrayList.iterator();
			// Loops while each visited source is selected. Running out of items returns true,
			// while the first unselected source ends the loop and falls through to false.
			do {
				if (it.hasNext()) {
				} else {
					return allSelected;
				}
			}
			while (((DisplaySearchSource) it.next()).isSelected);
			allSelected = false;
		}
		return allSelected;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DisplaySearchSourceCollection)) {
			return false;
		}
		return this.displaySources.equals(((DisplaySearchSourceCollection) obj).displaySources);
	}

	@Override
	public final int hashCode() {
		return this.displaySources.hashCode();
	}

	@Override
	public final String toString() {
		return "DisplaySearchSourceCollection(displaySources=" + this.displaySources + ")";
	}
}
