/*
 * Holds an end user's id and name as an immutable value that EndUserDtoSerializer encodes and
 * decodes. Decoding builds it through the mask-checking constructor. Equality, hashing and the
 * string form all use both fields.
 */
package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class EndUserDto {
    public static final EndUserDtoCompanion Companion = new EndUserDtoCompanion();


    public final String id;
    public final String name;

    /**
     * seenMask is the seen-element mask from deserialization, and both bits 1 and 2 must be set.
     */
    public EndUserDto(String id, int seenMask, String name) {
        // Example: a payload with only id gives mask 1, and 1 & 3 is 1, not 3, so construction
        // fails with a missing-field error for name.
        if(3 != (seenMask & 3)) {
            PluginExceptionsKt.throwMissingFieldException(seenMask, 3, EndUserDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.id = id;
            this.name = name;
        }
    }

    public boolean equals(Object other) {
        if(this == other) return true;
        if(!(other instanceof EndUserDto)) return false;
        EndUserDto that = (EndUserDto)other;
        if(!Intrinsics.areEqual(this.id, that.id)) return false;
        if(!Intrinsics.areEqual(this.name, that.name)) return false;
        return true;
    }

    public int hashCode() {
        // Combines as 31 times the id hash plus the name hash, in the same field order that equals
        // checks.
        int idHash = this.id.hashCode() * 31;
        return this.name.hashCode() + idHash;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("EndUserDto(id=");
        stringBuilder.append(this.id);
        stringBuilder.append(", name=");
        stringBuilder.append(this.name);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
