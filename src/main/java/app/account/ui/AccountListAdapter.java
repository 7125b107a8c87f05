/*
 * Backs the account list, which shows a header row and then either the tenants, when the adapter
 * was built with no selected tenant, or that tenant's locations. The tenants and locations lists
 * are swapped in from outside, for example by LocationUpdateHandler, which then calls
 * notifyDataSetChanged. Position 0 is the header whenever the active list has entries, and row
 * position p maps to list index p - 1. Row taps go through ArmDisarmClickListener (kind 0) to
 * selectionListener. The app title is resolved from Koin only when a header first needs it.
 */
package app.account.ui;

import app.binding.BuilderContext;
import app.event.Named;
import app.event.Tenant;
import app.locations.CloudEventSource;
import app.locations.LocationArmState;
import app.locations.ReachabilityStatus;
import logging.Logger;
import adc.integration.AppTitleProvider;
import screens.BaseActivity;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Set;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.core.context.GlobalContext;
import net.rendadex.mobile.R;

public final class AccountListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements KoinComponent {

    public static final Logger logger = new Logger(AccountListAdapter.class.getSimpleName(), 1);

    /**
     * Held as a Lazy and cast back when the header is bound. SYNCHRONIZED mode runs the Koin
     * lookup at most once, even if several threads read it.
     */
    public final Object titleProviderLazy;

    public final BaseActivity context;
    /**
     * Null selects tenant mode and non-null selects location mode. The field is final, so one
     * adapter instance never switches modes.
     */
    public final Tenant selectedTenant;
    public final LayoutInflater inflater;
    /**
     * Assigned from outside. While it is null, row taps do nothing.
     */
    public TenantSelectionHandler selectionListener;
    /**
     * Starts as the shared empty list and is replaced as a whole on each update, never changed in
     * place here.
     */
    public List tenants = EmptyList.INSTANCE;
    /**
     * Begins as the same empty instance as tenants. The two diverge once either field is
     * reassigned.
     */
    public List locations = tenants;

    public AccountListAdapter(BaseActivity activity, Tenant tenant) {
        this.context = activity;
        this.selectedTenant = tenant;

        LazyThreadSafetyMode syncMode = LazyThreadSafetyMode.SYNCHRONIZED;
        // Resolves from Koin's root scope, not from a fragment scope, so the definition must exist
        // at root level.
        this.titleProviderLazy = LazyKt.lazy(syncMode, () -> getKoin().getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(AppTitleProvider.class), null, null));

        android.view.LayoutInflater inflater = android.view.LayoutInflater.from(activity);
        // Throws at once if from(...) yields null, rather than failing later at inflate time.
        Intrinsics.checkNotNullExpressionValue(inflater, "from(...)");
        this.inflater = inflater;
    }

    /**
     * Inflates view hierarchy for the Tenant list view headers and rows.
     * @param viewGroup  Layout
     * @param viewType   Either 0 (header) or 1 (row)
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater layoutInflater = inflater;
        // A viewType of 0 gives the header, 1 gives a row, and any other value, for example 2,
        // throws IllegalArgumentException.
        if (viewType != 0) {
            if (viewType == 1) {
                View inflatedView = layoutInflater.inflate(R.layout.account_list_row, viewGroup, false);
                Intrinsics.checkNotNull(inflatedView);

                EventViewHolder itemViewHolder = new EventViewHolder(inflatedView);
                // The four row views are picked out once here, so each bind reads holder fields
                // instead of searching the layout.
                itemViewHolder.titleView = BuilderContext.bind(inflatedView).titleText;
                itemViewHolder.armedContainer = BuilderContext.bind(inflatedView).armStateContainer;
                itemViewHolder.iconView = BuilderContext.bind(inflatedView).armStateIcon;
                itemViewHolder.statusView = BuilderContext.bind(inflatedView).armStateText;

                return itemViewHolder;
            } else {
                throw new IllegalArgumentException("Invalid view type: " + viewType);
            }
        } else {
            View inflatedView = layoutInflater.inflate(R.layout.account_list_header, viewGroup, false);
            Intrinsics.checkNotNull(inflatedView);

            HeaderViewHolder headerViewHolder = new HeaderViewHolder(inflatedView);
            // The header layout's root view must itself be a TextView, or this cast throws
            // ClassCastException.
            headerViewHolder.titleView = (TextView) inflatedView;
            return headerViewHolder;
        }
    }

    @Override
    public final int getItemCount() {
        // The count is one more than the active list, to make room for the header. For example, a
        // selected tenant with 3 locations gives 4. An empty active list gives 0, with no header
        // at all.
        return hasItems() ? (selectedTenant == null ? tenants : locations).size() + 1 : 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The long-click listener is set on every row bind. The click listener is set only when
        // getSafeItem finds an item for this position.
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            holder.itemView.setOnLongClickListener(new EventLongClickListener(this, position));
        }

        if (getItemViewType(position) == 1) {
            Named safeItem = getSafeItem(position);
            if (safeItem != null) {
                holder.itemView.setOnClickListener(new ArmDisarmClickListener(0, this, safeItem));
            }
        }

        // Don't bother binding if we haven't any data
        if (!hasItems()) return;

        Tenant tenant = this.selectedTenant;
        BaseActivity context = this.context;

        // Title choice: the app title when no tenant is selected, and also whenever exactly one
        // tenant exists. Otherwise the selected tenant's name is used. For example, a selected
        // tenant, a tenants list of size 1 and two locations still show the app title.
        if (position == 0) {
            // Header row
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            TextView titleView = headerHolder.titleView;

            if (titleView != null) {
                String titleString = null;
                boolean noTenantSelected = tenant == null;
                boolean tenantsNotEmptyAndNoTenantSelected = noTenantSelected && !this.tenants.isEmpty();
                if (tenantsNotEmptyAndNoTenantSelected || this.tenants.size() == 1) {
                    AppTitleProvider appTitleProvider = (AppTitleProvider) ((Lazy) this.titleProviderLazy).getValue();
                    titleString = appTitleProvider.getTitle();
                } else if (tenant != null && !this.locations.isEmpty()) {
                    titleString = tenant.getName();
                } else {
                    titleString = context.getString(R.string.account_list_no_locations);
                }
                titleView.setText(titleString);
            }
            return;
        }

        // Positions 1 to count are rows. For example, position 3 reads list index 2.
        int count = tenant == null ? this.tenants.size() : this.locations.size();
        if (position < count + 1) {
            int index = position - 1;

            // The instanceof guard skips any holder that is not a row holder.
            if (holder instanceof EventViewHolder) {
                Named item = getItemAt(index);
                EventViewHolder rowViewHolder = (EventViewHolder) holder;
                if (item != null) {
                    TextView titleView = rowViewHolder.titleView;
                    if (titleView != null) {
                        titleView.setText(item.getName());
                        // Typeface and colour are reset on every bind, because a recycled view may
                        // still be italic grey from an unreachable location.
                        titleView.setTypeface(null, Typeface.NORMAL);
                        titleView.setTextColor(Color.WHITE);
                    }

                    // Only CloudEventSource rows get arm state and reachability styling. Other
                    // Named rows show just their name.
                    if (item instanceof CloudEventSource) {
                        CloudEventSource cloudEventSource = (CloudEventSource) item;

                        // LocationArmState handling
                        TextView stateView = rowViewHolder.statusView;
                        ImageView iconView = rowViewHolder.iconView;
                        View armedContainer = rowViewHolder.armedContainer;

                        LocationArmState state = cloudEventSource.armState;
                        // A state of NONE hides the whole arm-state group.
                        if (state == LocationArmState.NONE) {
                            if (armedContainer != null) {
                                armedContainer.setVisibility(View.GONE);
                            }
                        } else {
                            String statusName = null;
                            // Ordinal 0 leaves statusName null, so setText clears the text.
                            // Ordinal 1 shows "Armed", ordinal 2 shows "Disarmed", and any higher
                            // ordinal throws NoWhenBranchMatchedException.
                            int statusIndex = state.ordinal();
                            if (statusIndex != 0) {
                                if (statusIndex != 1) {
                                    if (statusIndex != 2) throw new NoWhenBranchMatchedException();
                                    statusName = "Disarmed";
                                } else {
                                    statusName = "Armed";
                                }
                            }
                            if (stateView != null) {
                                stateView.setText(statusName);
                            }

                            // When getIconRes returns null, the icon keeps whatever image it had
                            // before.
                            Number iconResId = cloudEventSource.armState.getIconRes();
                            if (iconResId != null) {
                                int resId = iconResId.intValue();
                                if (iconView != null) {
                                    iconView.setImageResource(resId);
                                }
                            }
                            // One resolved colour tints both the status text and the icon.
                            int colorRes = cloudEventSource.armState.getColorRes();
                            int color = context.getColor(colorRes);

                            if (stateView != null) {
                                stateView.setTextColor(color);
                            }
                            if (iconView != null) {
                                iconView.setColorFilter(color);
                            }
                            if (armedContainer != null) {
                                armedContainer.setVisibility(View.VISIBLE);
                            }
                        }

                        // Online status handling
                        Set onlineStateSet = SetsKt.setOf(new ReachabilityStatus[] {
                                ReachabilityStatus.AllDevicesReachable,
                                ReachabilityStatus.SomeDevicesReachable,
                                ReachabilityStatus.Unknown
                        });
                        // Any reachability outside the three listed statuses, including null,
                        // turns the title italic and grey. This overrides the reset done above.
                        if (!onlineStateSet.contains(cloudEventSource.reachability)) {
                            if (titleView != null) {
                                titleView.setTypeface(null, Typeface.ITALIC);
                                titleView.setTextColor(Color.GRAY);
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final Koin getKoin() {
        // Uses the global Koin instance, so Koin must be started before the header first reads
        // titleProviderLazy.
        return GlobalContext.INSTANCE.get();
    }

    /**
     * Safe retrieval of tenant or location item (minus header).
     * Retrieves the item based on the selected Tenant
     * @param position  Position
     */
    public final Named getSafeItem(int position) {
        // Only the upper bound is checked. The position must be 1 or more, because the header at 0
        // would map to index -1 in getItemAt.
        int count = selectedTenant == null ? tenants.size() : locations.size();
        if (!hasItems() || position >= count + 1) return null;
        return getItemAt(position - 1);
    }

    /**
     * Retrieval of tenant or location item.
     * Retrieves the item based on whether a Tenant is selected
     * @param index  Item offset
     */
    public final Named getItemAt(int index) {
        // Reads from the list that matches the mode and returns null when that list is empty. The
        // index itself is not range-checked.
        Tenant tenant = selectedTenant;
        return (tenant == null && !this.tenants.isEmpty()) ? (Named) this.tenants.get(index) :
                (tenant != null && !this.locations.isEmpty()) ? (Named) this.locations.get(index) : null;
    }

    /**
     * Determine viewType for RecyclerView, 0=Header, 1=Item
     * @param position  Position
     */
    @Override
    public final int getItemViewType(int position) {
        // When the active list is empty, every position reports viewType 1, even though
        // getItemCount is then 0.
        if (hasItems()) {
            if (position == 0) return 0;
        }
        return 1;
    }

    public final boolean hasItems() {
        // Only the list that matches the mode counts. For example, with a tenant selected and
        // locations empty, this returns false even if tenants has entries.
        Tenant tenant = selectedTenant;
        return (tenant == null && !this.tenants.isEmpty()) ||
                (tenant != null && !this.locations.isEmpty());
    }
}
