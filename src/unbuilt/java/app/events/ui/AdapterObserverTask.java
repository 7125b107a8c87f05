package app.events.ui;

import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.SearchOptionsBinding;

import h0.J_2;

import java.util.ArrayList;

import net.rendadex.mobile.ui.search.SearchOptionsActivity;

/**
 * Serves two owners chosen by kind. Kind 0 expects a SearchOptionsFragment, and kind 1 expects a
 * RecyclerView. A mismatched owner fails at the cast.
 */
public final class AdapterObserverTask extends J_2 {
    public final int kind;
    public final Object owner;

    public AdapterObserverTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // h0.J_2
    public final void a() {
        switch (this.kind) {
            case 0:
                b();
                return;
            default:
                RecyclerView recyclerView = (RecyclerView) this.owner;
                recyclerView.j(null);
                recyclerView.u0.f = true;
                recyclerView.Z(true);
                if (!recyclerView.r_3.h()) {
                    recyclerView.requestLayout();
                    return;
                }
                return;
        }
    }

    @Override // h0.J_2
    public void b() {
        switch (this.kind) {
            case 0:
                SearchOptionsFragment searchOptionsFragment = (SearchOptionsFragment) this.owner;
                SearchOptionsActivity searchOptionsActivity = searchOptionsFragment.activity;
                // With no activity attached there is nothing to update, so this returns quietly.
                if (searchOptionsActivity != null) {
                    int size = searchOptionsFragment.getViewModel().getSelection().size();
                    SearchOptionsBinding binding = searchOptionsActivity.binding;
                    // A missing binding is treated as an error, not skipped.
                    if (binding == null) {
                        L2.g.j("binding");
                        throw null;
                    }
                    ((Button) binding.searchButton).setEnabled(size > 0);
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // h0.J_2
    public void c(int newPosition) {
        switch (this.kind) {
            // Only kind 1 queues an entry here. Other kinds fall back to the superclass, whereas d
            // and e simply do nothing for them.
            case 1:
                RecyclerView recyclerView = (RecyclerView) this.owner;
                recyclerView.j(null);
                h0.b_2 adapterHelper = recyclerView.r_3;
                ArrayList arrayList = (ArrayList) adapterHelper.c;
                arrayList.add(adapterHelper.j(4, newPosition, 1));
                // The bit OR-ed into the mask always matches the code of the queued entry: 4 here,
                // 1 in d, 2 in e.
                adapterHelper.a |= 4;
                // Only the entry that makes the queue non-empty schedules a layout. Later entries
                // wait for that pending pass instead of scheduling another.
                if (arrayList.size() == 1) {
                    scheduleLayout();
                    return;
                }
                return;
            default:
                super.c(newPosition);
                return;
        }
    }

    @Override // h0.J_2
    public void d(int positionStart, int itemCount) {
        switch (this.kind) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) this.owner;
                recyclerView.j(null);
                h0.b_2 adapterHelper = recyclerView.r_3;
                // An empty or negative range queues nothing and schedules nothing.
                if (itemCount < 1) {
                    adapterHelper.getClass();
                    return;
                }
                ArrayList arrayList = (ArrayList) adapterHelper.c;
                arrayList.add(adapterHelper.j(1, positionStart, itemCount));
                adapterHelper.a |= 1;
                if (arrayList.size() == 1) {
                    scheduleLayout();
                    return;
                }
                return;
            default:
                return;
        }
    }

    @Override // h0.J_2
    public void e(int positionStart) {
        switch (this.kind) {
            case 1:
                RecyclerView recyclerView = (RecyclerView) this.owner;
                recyclerView.j(null);
                h0.b_2 adapterHelper = recyclerView.r_3;
                ArrayList arrayList = (ArrayList) adapterHelper.c;
                arrayList.add(adapterHelper.j(2, positionStart, 1));
                adapterHelper.a |= 2;
                if (arrayList.size() == 1) {
                    scheduleLayout();
                    return;
                }
                return;
            default:
                return;
        }
    }

    public void scheduleLayout() {
        RecyclerView recyclerView = (RecyclerView) this.owner;
        // A frame callback is posted only when both G and F hold. Otherwise N is set and a layout
        // is requested directly.
        if (recyclerView.G && recyclerView.F) {
            I.q_2 compat = I.B_2.a;
            recyclerView.postOnAnimation(recyclerView.v);
        } else {
            recyclerView.N = true;
            recyclerView.requestLayout();
        }
    }
}
