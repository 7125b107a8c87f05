/*
 * Coroutine continuation that holds the suspended locals of
 * SearchOptionsActivity.showSearchResults. When resumed, invokeSuspend stores the incoming result,
 * sets the top bit of resultState, and calls that method again with this same continuation.
 */
package app.events.ui;

import adc.integration.EventSearchDuration;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import net.rendadex.mobile.ui.search.SearchOptionsActivity;

public final class SearchOptionsContinuation extends ContinuationImpl {
    public final SearchOptionsActivity activity;
    public SearchOptionsActivity savedActivity;
    public String[] cameraNames;
    public EventType mode;
    public Object result;
    public int resultState;
    public EventSearchDuration session;
    public long timestamp;

    public SearchOptionsContinuation(SearchOptionsActivity searchOptionsActivity, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.activity = searchOptionsActivity;
    }

    @Override // kotlin.coroutines.jvm.internal.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets only the top bit and leaves the lower bits of
        // resultState unchanged.
        this.resultState |= Integer.MIN_VALUE;
        return SearchOptionsActivity.showSearchResults(this.activity, this);
    }
}
