/*
 * Pairs a display name with a list of search sources and a selection flag, forming one selectable
 * entry whose equality, hash and text form cover all three.
 */
package app.event;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DisplaySearchSource {

	public final String displayName;

	/**
	 * This is the only mutable field and the value DisplaySearchSourceCollection.isAllSelected
	 * checks; changing it also changes equals and hashCode.
	 */
	public boolean isSelected;

	public final List searchSources;

	/**
	 * Only displayName is null-checked; the searchSources reference is stored as passed.
	 */
	public DisplaySearchSource(String displayName, List searchSources, boolean isSelected) {
		Intrinsics.checkNotNullParameter(displayName, "displayName");
		this.displayName = displayName;
		this.searchSources = searchSources;
		this.isSelected = isSelected;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof DisplaySearchSource)) {
			return false;
		}
		DisplaySearchSource displaySearchSource = (DisplaySearchSource) obj;
		if (!Intrinsics.areEqual(this.displayName, displaySearchSource.displayName)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.searchSources, displaySearchSource.searchSources)) {
			return false;
		}
		return this.isSelected == displaySearchSource.isSelected;
	}

	@Override
	public int hashCode() {
		int hashCode = this.searchSources.hashCode();
		// Computed as (displayName*31 + searchSources)*31 + the isSelected hash, in the same field
		// order equals uses.
		return Boolean.hashCode(this.isSelected) + (((this.displayName.hashCode() * 31) + hashCode) * 31);
	}

	@Override
	public String toString() {
		boolean isSelected = this.isSelected;
		StringBuilder sb = new StringBuilder("DisplaySearchSource(displayName=");
		sb.append(this.displayName);
		sb.append(", searchSources=");
		sb.append(this.searchSources);
		sb.append(", isSelected=");
		sb.append(isSelected);
		sb.append(")");
		return sb.toString();
	}
}
