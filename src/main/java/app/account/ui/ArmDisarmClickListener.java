/*
 * Routes a row tap to one of three behaviours chosen by kind: forwarding a tapped account item to
 * a selection handler, passing an alert item to a grid fragment's layout callback and then
 * dismissing it, or broadcasting the currently selected search event together with a thumbnail
 * timestamp derived from the tapped row.
 */
package app.account.ui;

import app.event.Named;
import app.event.SearchEvent;
import app.events.ui.EventListAdapter;
import app.events.ui.EventListFragment;
import app.events.ui.ItemViewHolder;
import app.timeline.TimelineAdapter;
import app.player.AlertItem;
import app.player.GridSelectionFragment;
import app.player.PlayerCallback;

import android.content.Intent;
import android.view.View;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves three screens. The value of kind picks the branch and fixes what
 * adapter and item must be.
 */
public final class ArmDisarmClickListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Object item;
    public ArmDisarmClickListener(int kind, Object owner, Object item) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }
    @Override
    public final void onClick(View view) {
        // Case 0 needs an AccountListAdapter and a Named. Case 1 needs a GridSelectionFragment and
        // an AlertItem. Any other value needs a TimelineAdapter and an ItemViewHolder.
        switch (this.kind) {
            case 0: {
                // The listener is read at click time, so one assigned after the row was bound
                // still receives the tap.
                TenantSelectionHandler tenantSelectionHandler = ((AccountListAdapter) this.owner).selectionListener;
                if (tenantSelectionHandler != null) {
                    tenantSelectionHandler.invoke((Named) item);
                }
                return;
            }
            case 1: {
                GridSelectionFragment gridSelectionFragment = (GridSelectionFragment) owner;
                kotlin.jvm.functions.Function1 playerCallback = gridSelectionFragment.getOnLayoutSelected();
                if (playerCallback != null) {
                    playerCallback.invoke((AlertItem) item);
                }
                // The fragment is dismissed even when no layout callback is set.
                gridSelectionFragment.dismiss();
                return;
            }
            default: {
                EventListFragment eventListFragment = ((TimelineAdapter) owner).fragment;
                // The tapped row's adapter position is the step passed to computeStepTime.
                int position = ((ItemViewHolder) item).getBindingAdapterPosition();
                EventListAdapter eventListAdapter = eventListFragment.eventListAdapter;
                if (eventListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventListAdapter");
                    throw null;
                }
                int selectedIndex = eventListAdapter.selectedIndex;
                // An index outside the list, such as -1 or one at or past the size, yields null,
                // and then nothing is broadcast.
                SearchEvent searchEvent = (SearchEvent) kotlin.collections.CollectionsKt.elementAtOrNull(eventListAdapter.items, selectedIndex);
                if (searchEvent != null) {
                    Intent intent = new Intent("SearchBroadcast").putExtra("SearchEvent", searchEvent).putExtra("EventSearchThumbnailTimestamp", EventListFragment.computeStepTime(searchEvent, position));
                    Intrinsics.checkNotNullExpressionValue(intent, "putExtra(...)");
                    // The intent is delivered through LocalBroadcastManager, so only receivers
                    // inside this process that are registered for "SearchBroadcast" get it.
                    LocalBroadcastManager.getInstance(eventListFragment.requireContext()).sendBroadcast(intent);
                }
                return;
            }
        }
    }
}
