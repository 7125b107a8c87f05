/*
 * Plain holder that keeps a final reference to a SearchOptionsActivity and adds no behavior.
 */
package app.events.ui;

import net.rendadex.mobile.ui.search.SearchOptionsActivity;

public final class ActivityRef {
    public final SearchOptionsActivity activity;

    public ActivityRef(SearchOptionsActivity searchOptionsActivity) {
        this.activity = searchOptionsActivity;
    }
}
