/*
 * Holds one of two actions, chosen by the constructor. The fragment constructor sets kind 0, which
 * posts a ScrollToItemTask to the fragment's RecyclerView so the row at position is rebound on a
 * later UI-thread pass. The other constructor sets kind 1, which builds an array of position
 * entries from qualified names.
 */
package app.account.ui;

import app.views.FragmentBinding;

import q4.t_2;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ArmStateLoader implements Function0 {
    public final int kind;
    public final int position;
    public final Object source;

    public ArmStateLoader(int position, t_2 source) {
        this.kind = 1;
        this.position = position;
        this.source = source;
    }

    public ArmStateLoader(CloudAccountFragment accountListFragment, int position) {
        this.kind = 0;
        this.source = accountListFragment;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                CloudAccountFragment fragment = (CloudAccountFragment) source;
                FragmentBinding binding = fragment.binding;
                // The fragment's binding must exist, which means its view must be created, or this
                // throws NullPointerException.
                Intrinsics.checkNotNull(binding);

                ScrollToItemTask task = new ScrollToItemTask(fragment, position);
                ((RecyclerView) binding.recyclerView).post(task);

                return Unit.INSTANCE;
            }
            default: {
                // Here position serves as the array length. A count of 0 yields an empty array,
                // and the source array must hold at least count entries.
                int count = this.position;
                o4.e[] es = new o4.e[count];
                for (int i = 0; i < count; i++) {
                    es[i] = m5.c_2.e("net.rendadex.mobile.model.location.LocationArmState." + ((t_2) this.source).e[i], o4.h_2.g, new o4.e[0]);
                }
                return es;
            }
        }
    }
}
