package app.event;

public final class SearchEventCompanion {

    /**
     * Returns the shared singleton, so no new serializer is made per call.
     */
    public final m4.a_2 serializer() {
        return SearchEventSerializer.INSTANCE;
    }

}
