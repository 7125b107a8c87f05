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
 * One listener class serves three screens. The value of position picks the branch and fixes what
 * adapter and item must be.
 */
public final class ArmDisarmClickListener implements View.OnClickListener {
    public final int position;
    public final Object adapter;
    public final Object item;
    public ArmDisarmClickListener(int i, Object instance, Object item) {
        this.position = i;
        this.adapter = instance;
        this.item = item;
    }
    @Override
    public final void onClick(View view) {
        // Case 0 needs an AccountListAdapter and a Named. Case 1 needs a GridSelectionFragment and
        // a AlertItem. Any other value needs a FragmentReference and an ItemViewHolder.
        switch (this.position) {
            case 0: {
                TenantSelectionHandler tenantSelectionHandler = ((AccountListAdapter) this.adapter).selectionListener;
                // With no selection handler registered, the click is ignored.
                if (tenantSelectionHandler != null) {
                    tenantSelectionHandler.invoke((Named) item);
                }
                return;
            }
            case 1: {
                GridSelectionFragment gridSelectionFragment = (GridSelectionFragment) adapter;
                kotlin.jvm.functions.Function1 playerCallback = gridSelectionFragment.getOnLayoutSelected();
                if (playerCallback != null) {
                    playerCallback.invoke((AlertItem) item);
                }
                gridSelectionFragment.dismiss();
                return;
            }
            default: {
                EventListFragment eventListFragment = (EventListFragment) ((TimelineAdapter) adapter).fragment;
                int c = ((ItemViewHolder) item).getBindingAdapterPosition();
                EventListAdapter eventListAdapter = eventListFragment.eventListAdapter;
                // An unset adapter throws UninitializedPropertyAccessException; the following
                // throw is never reached.
                if (eventListAdapter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("eventListAdapter");
                    throw null;
                }
                int selectedIndex = eventListAdapter.selectedIndex;
                SearchEvent searchEvent = (SearchEvent) kotlin.collections.CollectionsKt.elementAtOrNull(eventListAdapter.items, selectedIndex);
                // If the lookup at the selected index yields null, no broadcast is sent.
                if (searchEvent != null) {
                    // The action name and extra keys must match what the receiver reads.
                    Intent putExtra = new Intent("SearchBroadcast").putExtra("SearchEvent", searchEvent).putExtra("EventSearchThumbnailTimestamp", EventListFragment.computeStepTime(searchEvent, c));
                    Intrinsics.checkNotNullExpressionValue(putExtra, "putExtra(...)");
                    LocalBroadcastManager.getInstance(eventListFragment.requireContext()).sendBroadcast(putExtra);
                }
                return;
            }
        }
    }
}
