/*
 * Gives callers the shared SearchEventSerializer instance.
 */
package app.event;

public final class SearchEventCompanion {

    public final kotlinx.serialization.KSerializer serializer() {
        return SearchEventSerializer.INSTANCE;
    }

}
