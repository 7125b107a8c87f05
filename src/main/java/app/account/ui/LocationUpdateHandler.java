/*
 * Collects tenant-list or location-list emissions for a CloudAccountFragment, stores each list in
 * the fragment's adapter and refreshes it. A tenant update may open the only tenant, or replace
 * the fragment with an unselected list. A location update may show the arm/disarm tutorial once
 * per fragment instance, based on shared preferences and on whether any location can be armed.
 * Each branch returns Unit and never suspends.
 */
package app.account.ui;

import app.event.EndUser;
import app.event.Tenant;
import app.locations.CloudEventSource;
import app.locations.LocationArmState;

import android.content.Context;
import android.content.SharedPreferences;

import net.rendadex.mobile.R;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * The value of kind picks the stream. 0 receives tenant lists; any other value receives
 * location lists.
 */
public final class LocationUpdateHandler implements FlowCollector {
    public final int kind;
    public final CloudAccountFragment owner;

    public LocationUpdateHandler(CloudAccountFragment accountListFragment, int kind) {
        this.kind = kind;
        this.owner = accountListFragment;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                List tenants = (List) obj;
                AccountListAdapter adapter = owner.getAdapter();
                // getClass throws NullPointerException here if getAdapter returned null.
                adapter.getClass();
                Intrinsics.checkNotNullParameter(tenants, "tenants");
                adapter.tenants = tenants;
                adapter.notifyDataSetChanged();
                // With exactly one tenant and none selected, that tenant's detail opens with false
                // as its second argument. The first element must be an EndUser, or the cast throws
                // ClassCastException.
                if (tenants.size() == 1 && owner.selectedTenant == null) {
                    owner.showTenantDetail((EndUser) CollectionsKt.first(tenants), false);
                } else if (tenants.size() > 1 && owner.selectedTenant != null) {
                    // The replacement happens only before state is saved, since committing
                    // afterwards throws IllegalStateException, and only when the back stack is
                    // empty. The new list inherits this fragment's listener.
                    if (!owner.isStateSaved()) {
                        if (owner.getParentFragmentManager().getBackStackEntryCount() == 0) {
                            CloudAccountFragment unselectedList = CloudAccountFragment.newInstance(null);
                            unselectedList.listener = owner.listener;
                            owner.getParentFragmentManager().beginTransaction()
                                    .replace(R.id.nav_host_fragment, unselectedList, null)
                                    .commit();
                            // The selection is cleared only after the replacement transaction has
                            // been committed.
                            owner.setTenant(null);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
            default: {
                List locations = (List) obj;
                AccountListAdapter adapter = owner.getAdapter();
                adapter.getClass();
                Intrinsics.checkNotNullParameter(locations, "locations");
                adapter.locations = locations;
                adapter.notifyDataSetChanged();
                // The tutorial check runs at most once per fragment instance, because tutorialShown is
                // set before showing.
                if (!owner.tutorialShown) {
                    Context context = owner.getContext();
                    // Without a Context, both preference flags read as false.
                    SharedPreferences preferences = null;
                    if (context != null) {
                        preferences = context.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE);
                    }
                    boolean dialogShown = preferences != null ? preferences.getBoolean("arm_disarm_tutorial_shown", false) : false;
                    boolean debugDialog = preferences != null ? preferences.getBoolean("debug_arm_disarm_tutorial", false) : false;
                    AccountListAdapter listAdapter = owner.getAdapter();
                    boolean hasArmed = false;
                    Tenant tenant = listAdapter.selectedTenant;
                    // Armable locations are looked for only when the selected tenant is an
                    // EndUser. The scan stops at the first CloudEventSource whose state is not
                    // NONE.
                    if (tenant != null && tenant instanceof EndUser) {
                        List source = listAdapter.locations;
                        if (!source.isEmpty()) {
                            Iterator it = source.iterator();
                            while (it.hasNext()) {
                                Object location = it.next();
                                if (location instanceof CloudEventSource && ((CloudEventSource) location).armState != LocationArmState.NONE) {
                                    hasArmed = true;
                                    break;
                                }
                            }
                        }
                    }
                    // The debug flag forces the tutorial; otherwise it shows once for a location that can be armed
                    if (debugDialog || hasArmed && !dialogShown) {
                        owner.tutorialShown = true;
                        // tutorialShown is set even when showTutorial is null, so the check does
                        // not run again for this fragment.
                        ShowArmDisarmTutorialAction action = owner.showTutorial;
                        if (action != null) action.invoke();
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
