/*
 * Holds a mutable rule with an id, a name and an enabled flag, with equality, hashing and text
 * form over all three fields.
 */
package app.event;

import kotlin.jvm.internal.Intrinsics;

public final class AlertRule {

	/**
	 * The fields are public and mutable, so changing one after the rule is placed in a hash set or
	 * map changes its hash.
	 */
	public String id;

	public String name;

	public boolean enabled;

	public AlertRule(String id, String name, boolean enabled) {
		this.id = id;
		this.name = name;
		this.enabled = enabled;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof AlertRule)) {
			return false;
		}
		AlertRule alertRule = (AlertRule) obj;
		if (!Intrinsics.areEqual(this.id, alertRule.id)) {
			return false;
		}
		if (!Intrinsics.areEqual(this.name, alertRule.name)) {
			return false;
		}
		return this.enabled == alertRule.enabled;
	}

	@Override
	public int hashCode() {
		// Computed as (id*31 + name)*31 + the enabled flag's hash.
		return Boolean.hashCode(this.enabled) + (this.id.hashCode() * 31 + this.name.hashCode()) * 31;
	}

	@Override
	public String toString() {
		return "AlertRule(id=" + this.id + ", name=" + this.name + ", enabled=" + this.enabled + ")";
	}
}
