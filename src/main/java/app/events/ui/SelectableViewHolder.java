/*
 * Row holder for OptionsAdapter that toggles selection when either the row or its checkbox is
 * tapped. Both taps call toggleSelected. That method changes the flags in the adapter's
 * selectionState, asks the adapter to redraw the affected rows, and then sets this row's checkbox
 * directly.
 */
package app.events.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.event.DisplaySearchSource;
import app.event.DisplaySearchSourceCollection;

import binding.ItemBinding;

import java.util.Iterator;

public final class SelectableViewHolder extends RecyclerView.ViewHolder {
    public final OptionsAdapter adapter;
    /**
     * The title view is looked up once and reused by onBindViewHolder. The checkbox is fetched
     * through ItemBinding each time it is needed.
     */
    public final TextView titleView;

    public SelectableViewHolder(OptionsAdapter optionsAdapter, View view) {
        super(view);
        this.adapter = optionsAdapter;
        this.titleView = (TextView) ItemBinding.bind(view).title;
        // Kind 0 is attached to the row and kind 1 to the checkbox. Both run the same toggle, so a
        // tap on either behaves the same.
        view.setOnClickListener(new ToggleClickListener(this, 0));
        ItemBinding itemBinding = ItemBinding.bind(view);
        ToggleClickListener checkBoxListener = new ToggleClickListener(this, 1);
        ((CheckBox) itemBinding.checkBox).setOnClickListener(checkBoxListener);
    }

    /**
     * Row 0 clears every source if all are selected and otherwise selects them all, then redraws
     * every row. For example, flags [true, false] become [true, true]. Any other row flips its own
     * source and redraws row 0 so that select-all reflects the change. With a single source, row 0
     * shows that source, and select-all flips its flag in the same way.
     */
    public final void toggleSelected() {
        boolean checked = false;
        OptionsAdapter optionsAdapter = this.adapter;
        // The placeholder row shown for an empty list ignores taps.
        if (optionsAdapter.selectionState.displaySources.isEmpty()) {
            return;
        }
        // getBindingAdapterPosition returns -1 (RecyclerView.NO_POSITION) for a holder without a
        // position. That gives index -2, so no source changes.
        if (getBindingAdapterPosition() == 0) {
            if (!optionsAdapter.selectionState.isAllSelected()) {
                Iterator it = optionsAdapter.selectionState.displaySources.iterator();
                while (it.hasNext()) {
                    ((DisplaySearchSource) it.next()).isSelected = true;
                }
            } else {
                Iterator it = optionsAdapter.selectionState.displaySources.iterator();
                while (it.hasNext()) {
                    ((DisplaySearchSource) it.next()).isSelected = false;
                }
            }
            optionsAdapter.notifyDataSetChanged();
        } else {
            DisplaySearchSourceCollection displaySearchSourceCollection = optionsAdapter.selectionState;
            int index = getBindingAdapterPosition() - 1;
            if (index >= 0) {
                if (index < displaySearchSourceCollection.displaySources.size()) {
                    DisplaySearchSource displaySearchSource = (DisplaySearchSource) displaySearchSourceCollection.displaySources.get(index);
                    displaySearchSource.isSelected = !displaySearchSource.isSelected;
                }
            } else {
                displaySearchSourceCollection.getClass();
            }
            // Only row 0 is notified. This row's own box is updated just below.
            optionsAdapter.notifyItemChanged(0);
        }
        // For row 0, currentIndex is -1, so the box is set unchecked here until the full redraw
        // rebinds the row.
        CheckBox checkBox = (CheckBox) ItemBinding.bind(this.itemView).checkBox;
        DisplaySearchSourceCollection displaySearchSourceCollection = optionsAdapter.selectionState;
        int currentIndex = getBindingAdapterPosition() - 1;
        if (currentIndex >= 0) {
            if (currentIndex < displaySearchSourceCollection.displaySources.size()) {
                checked = ((DisplaySearchSource) displaySearchSourceCollection.displaySources.get(currentIndex)).isSelected;
            }
        } else {
            displaySearchSourceCollection.getClass();
        }
        checkBox.setChecked(checked);
    }
}
