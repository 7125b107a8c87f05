package app.net.model;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class EndUserDto {
    public static final EndUserDtoCompanion Companion = new EndUserDtoCompanion();


    public final String id;
    public final String name;

    /**
     * i is the seen-element mask from deserialization, and both bits 1 and 2 must be set.
     */
    public EndUserDto(String str, int i, String str2) {
        if(3 != (i & 3)) {
            // If this call returns, throw null raises a NullPointerException, so the fields are
            // never left unassigned.
            PluginExceptionsKt.throwMissingFieldException(i, 3, EndUserDtoSerializer.INSTANCE.getDescriptor());
            throw null;
        } else {
            this.id = str;
            this.name = str2;
        }
    }

    public boolean equals(Object obj2) {
        if(this == obj2) return true;
        if(!(obj2 instanceof EndUserDto)) return false;
        EndUserDto obj = (EndUserDto)obj2;
        if(!Intrinsics.areEqual(this.id, obj.id)) return false;
        if(!Intrinsics.areEqual(this.name, obj.name)) return false;
        return true;
    }

    /**
     * The hash is 31 * id hash + name hash, over the same fields equals compares, and both fields
     * are assumed non-null.
     */
    public int hashCode() {
        int id = this.id.hashCode() * 31;
        return this.name.hashCode() + id;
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
