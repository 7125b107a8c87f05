/*
 * Backs a checkbox list of event-search sources. Each row shows one DisplaySearchSource, and a
 * leading row selects or clears all of them. The rows are built from a Site according to the
 * current EventSearchType: cameras, channels, items, events or tags. selectionState holds the rows
 * and their selected flags. SelectableViewHolder flips those flags when a row is clicked, and
 * getSelectedItems flattens the selected rows into the search objects they hold. setMode rebuilds
 * the rows and clears earlier choices whenever the type changes.
 */
package app.events.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.Camera;
import app.camera.CameraItem;
import app.device.Channel;
import app.di2.DefinitionLambda;
import app.event.DisplaySearchSource;
import app.event.DisplaySearchSourceCollection;
import app.event.EventType;
import app.event.NamedParcelable;
import app.event.Site;

import binding.ItemBinding;
import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import net.rendadex.mobile.R;

public final class OptionsAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * In camera mode these cameras start selected. In channel mode their ids preselect the
     * channels that belong to them.
     */
    public final List initialSelection;
    /**
     * Rows in display order, where adapter position p greater than 0 maps to index p - 1. Camera
     * and channel modes replace the whole collection. Item, event and tag modes swap only its
     * displaySources list.
     */
    public DisplaySearchSourceCollection selectionState;
    public final Site site;
    /**
     * Starts as Motion, which matches the camera rows that the constructor builds. setMode
     * compares against it to skip a rebuild when the type is unchanged.
     */
    public EventSearchType mode = EventSearchType.Motion;

    public OptionsAdapter(Context context, Site site, List initialSelection) {
        this.context = context;
        this.site = site;
        this.initialSelection = initialSelection;
        // Each selectable camera becomes a row holding only that camera. The row starts selected
        // when initialSelection contains the camera, as judged by List.contains.
        ArrayList cameras = site.getState().getSelectable();
        ArrayList sources = new ArrayList(CollectionsKt.collectionSizeOrDefault(cameras, 10));
        Iterator it = cameras.iterator();
        while (it.hasNext()) {
            CameraItem camera = (CameraItem) it.next();
            sources.add(new DisplaySearchSource(((Camera) camera).getName(), CollectionsKt.listOf(camera), initialSelection.contains(camera)));
        }
        this.selectionState = new DisplaySearchSourceCollection(sources);
        // Stable ids come from getItemId, derived from row content, so rows keep their identity
        // across notifyDataSetChanged.
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // The count is the sources plus one select-all row, except that a single source is shown
        // alone in row 0. An empty list still yields one row for the placeholder text. For
        // example, 3 sources give 4 rows, 1 source gives 1 row, and 0 sources give 1 row.
        if (this.selectionState.displaySources.size() == 1) {
            return 1;
        }
        return this.selectionState.displaySources.size() + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        // Row 0 has id 0, whether it is select-all, the lone source or the placeholder.
        if (position == 0 || this.selectionState.displaySources.isEmpty()) {
            return 0L;
        }
        DisplaySearchSourceCollection collection = this.selectionState;
        // Positions start at 1 for sources because row 0 is reserved. Any index outside the list
        // yields no source and id 0.
        int index = position - 1;
        DisplaySearchSource source;
        if (index >= 0) {
            if (index < collection.displaySources.size()) {
                source = (DisplaySearchSource) collection.displaySources.get(index);
            } else {
                source = null;
            }
        } else {
            collection.getClass();
            source = null;
        }
        if (source == null) {
            return 0L;
        }
        List<NamedParcelable> list = source.searchSources;
        int size = list.size();
        // The id comes from the row's content. A row holding one object uses that object's id
        // hash. A row holding several uses the hash of their joined string, as with the grouped
        // Queue row. A row holding none uses the hash of its display name.
        if (size != 0) {
            if (size != 1) {
                return CollectionsKt.joinToString(list, "#", "", "", -1, "...", (kotlin.jvm.functions.Function1) new DefinitionLambda(6)).hashCode();
            }
            return list.get(0).getId().hashCode();
        }
        return source.displayName.hashCode();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because onCreateViewHolder creates a SelectableViewHolder for every row.
        SelectableViewHolder selectableViewHolder = (SelectableViewHolder) viewHolder;
        CheckBox checkBox = (CheckBox) ItemBinding.bind(selectableViewHolder.itemView).checkBox;
        Context context = this.context;
        TextView textView = selectableViewHolder.titleView;
        if (this.selectionState.displaySources.isEmpty()) {
            // With no sources, camera mode (ordinal 0) shows the no-cameras string, channel mode
            // (ordinal 1) shows the no-sensors string, and other modes show empty text.
            int ordinal = this.mode.ordinal();
            textView.setText(ordinal != 0 ? ordinal != 1 ? "" : context.getString(R.string.search_no_sensors) : context.getString(R.string.search_no_cameras));
        } else if (position == 0) {
            // A lone source is shown directly in row 0 with its own checked state, rather than a
            // select-all row.
            if (this.selectionState.displaySources.size() == 1) {
                DisplaySearchSource first = (DisplaySearchSource) CollectionsKt.firstOrNull(this.selectionState.displaySources);
                textView.setText(first != null ? first.displayName : null);
                checkBox.setChecked(first != null ? first.isSelected : false);
            } else {
                // Select-all appears checked only when isAllSelected reports every source as
                // selected.
                textView.setText(context.getString(R.string.search_select_all));
                checkBox.setChecked(this.selectionState.isAllSelected());
            }
        } else {
            DisplaySearchSourceCollection collection = this.selectionState;
            // Same position-to-index mapping as getItemId. An out-of-range index leaves the title
            // empty and the box unchecked.
            int index = position - 1;
            DisplaySearchSource source;
            if (index >= 0) {
                if (index < collection.displaySources.size()) {
                    source = (DisplaySearchSource) collection.displaySources.get(index);
                } else {
                    source = null;
                }
            } else {
                collection.getClass();
                source = null;
            }
            textView.setText(source != null ? source.displayName : null);
            checkBox.setChecked(source != null ? source.isSelected : false);
        }
        // Hidden for the empty placeholder.
        checkBox.setVisibility(this.selectionState.displaySources.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself. The parent is still
        // passed so the layout params are resolved.
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_option_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(itemView, "inflate(...)");
        // The holder keeps this adapter so that its click handlers can change selectionState and
        // trigger redraws.
        return new SelectableViewHolder(this, itemView);
    }

    /**
     * Gathers the selected rows in display order and concatenates the search objects each one
     * holds. For example, rows A{cam1} selected, B{cam2} not selected and C{ch1, ch2} selected
     * give [cam1, ch1, ch2]. A selected Queue row adds every definition it holds, and no selection
     * gives an empty list.
     */
    public final ArrayList getSelectedItems() {
        ArrayList displaySources = this.selectionState.displaySources;
        ArrayList selectedSources = new ArrayList();
        for (Object source : displaySources) {
            if (((DisplaySearchSource) source).isSelected) {
                selectedSources.add(source);
            }
        }
        ArrayList selectedItems = new ArrayList();
        Iterator it = selectedSources.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(selectedItems, ((DisplaySearchSource) it.next()).searchSources);
        }
        return selectedItems;
    }

    /**
     * Returns at once if the type is unchanged. Otherwise it clears the current flags, rebuilds
     * the rows for the new type, stores the type and redraws.
     */
    public final void setMode(EventSearchType eventType) {
        Intrinsics.checkNotNullParameter(eventType, "value");
        if (this.mode == eventType) {
            return;
        }
        Iterator it = this.selectionState.displaySources.iterator();
        while (it.hasNext()) {
            ((DisplaySearchSource) it.next()).isSelected = false;
        }
        int ordinal = eventType.ordinal();
        // Camera rows are rebuilt exactly as in the constructor, so returning to cameras restores
        // the selection from initialSelection.
        if (ordinal == 0) {
            ArrayList cameras = this.site.getState().getSelectable();
            ArrayList sources = new ArrayList(CollectionsKt.collectionSizeOrDefault(cameras, 10));
            Iterator cameraIterator = cameras.iterator();
            while (cameraIterator.hasNext()) {
                CameraItem camera = (CameraItem) cameraIterator.next();
                sources.add(new DisplaySearchSource(((Camera) camera).getName(), CollectionsKt.listOf(camera), this.initialSelection.contains(camera)));
            }
            this.selectionState = new DisplaySearchSourceCollection(sources);
        } else if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    if (ordinal == 4) {
                        // Tag mode creates one row per site tag, each starting unselected, except
                        // for tags related to queues.
                        Iterable<EventType> tags = this.site.getTags();
                        ArrayList tagSources = new ArrayList();
                        boolean queueAdded = false;
                        for (EventType definition : tags) {
                            DisplaySearchSource source;
                            // The match on "queue" is case-sensitive because ignoreCase is false.
                            // The single Queue row takes the position of the first matching tag.
                            if (StringsKt.contains(definition.eventType, "queue", false)) {
                                // All queue event types are grouped into a single "Queue" entry
                                if (!queueAdded) {
                                    Context context = this.context;
                                    Intrinsics.checkNotNullParameter(context, "context");
                                    // The Queue row's contents come from the bundled event
                                    // definitions resource, filtered the same way, not from the
                                    // site's tags. The row therefore holds every queue definition
                                    // listed there.
                                    ArrayList definitions = EventDefinitionsKt.readEventDefinitions(context, R.raw.event_definitions);
                                    ArrayList queueDefinitions = new ArrayList();
                                    Iterator definitionIterator = definitions.iterator();
                                    while (definitionIterator.hasNext()) {
                                        Object next = definitionIterator.next();
                                        if (StringsKt.contains(((EventType) next).eventType, "queue", false)) {
                                            queueDefinitions.add(next);
                                        }
                                    }
                                    source = new DisplaySearchSource("Queue", queueDefinitions, false);
                                    queueAdded = true;
                                } else {
                                    // Any later queue tag adds no row, because the Queue row
                                    // already exists.
                                    source = null;
                                }
                            } else {
                                String friendlyName = definition.friendlyName;
                                source = new DisplaySearchSource(friendlyName, CollectionsKt.listOf(definition), false);
                            }
                            if (source != null) {
                                tagSources.add(source);
                            }
                        }
                        DisplaySearchSourceCollection displaySearchSourceCollection = this.selectionState;
                        displaySearchSourceCollection.getClass();
                        // Only the list is replaced, so the same collection object stays in
                        // selectionState.
                        displaySearchSourceCollection.displaySources = tagSources;
                    } else {
                        // Any ordinal above 4 has no branch and throws.
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    DisplaySearchSourceCollection eventCollection = this.selectionState;
                    // Event mode creates one unselected row per site event, named by its
                    // friendlyName.
                    Iterable<EventType> events = this.site.getEvents();
                    ArrayList eventSources = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
                    Iterator eventIterator = events.iterator();
                    while (eventIterator.hasNext()) {
                        EventType eventDefinition = (EventType) eventIterator.next();
                        eventSources.add(new DisplaySearchSource(eventDefinition.friendlyName, CollectionsKt.listOf(eventDefinition), false));
                    }
                    eventCollection.getClass();
                    eventCollection.displaySources = eventSources;
                }
            } else {
                DisplaySearchSourceCollection itemCollection = this.selectionState;
                // Item mode, ordinal 2, creates one unselected row per site item, named by its
                // friendlyName.
                Iterable<EventType> items = this.site.getItems();
                ArrayList itemSources = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator itemIterator = items.iterator();
                while (itemIterator.hasNext()) {
                    EventType itemDefinition = (EventType) itemIterator.next();
                    itemSources.add(new DisplaySearchSource(itemDefinition.friendlyName, CollectionsKt.listOf(itemDefinition), false));
                }
                itemCollection.getClass();
                itemCollection.displaySources = itemSources;
            }
        } else {
            // Channel mode lists channels from the site metadata. A channel row starts selected
            // when its camera was in initialSelection. For example, with selectable cameras {c1,
            // c2}, initial selection {c1} and channels a(c1), b(c3) and d(no camera), the rows are
            // a selected and d unselected, and b is skipped.
            ArrayList cameras = this.site.getState().getSelectable();
            ArrayList cameraIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(cameras, 10));
            Iterator cameraIterator = cameras.iterator();
            while (cameraIterator.hasNext()) {
                cameraIds.add(((Camera) (CameraItem) cameraIterator.next()).getId());
            }
            // Cameras are compared by id through sets, not by object equality as in camera mode.
            Set siteCameraIds = CollectionsKt.toSet(cameraIds);
            List list = this.initialSelection;
            ArrayList selectedIds = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator selectedIterator = list.iterator();
            while (selectedIterator.hasNext()) {
                selectedIds.add(((Camera) (CameraItem) selectedIterator.next()).getId());
            }
            Set selectedCameraIds = CollectionsKt.toSet(selectedIds);
            Iterable channels = CollectionsKt.toList(this.site.getMetadata().channels);
            ArrayList siteChannels = new ArrayList();
            Iterator channelIterator = channels.iterator();
            while (channelIterator.hasNext()) {
                Object next = channelIterator.next();
                Channel channel = (Channel) next;
                // Keep channels of this site's cameras and channels without a camera
                if (!CollectionsKt.contains(siteCameraIds, channel.cameraId)) {
                    String cameraId = channel.cameraId;
                    // A channel with a non-empty cameraId that does not belong to this site is
                    // skipped. A null or empty cameraId is kept.
                    if (cameraId != null && cameraId.length() != 0) {
                        continue;
                    }
                }
                siteChannels.add(next);
            }
            ArrayList channelSources = new ArrayList(CollectionsKt.collectionSizeOrDefault(siteChannels, 10));
            Iterator siteChannelIterator = siteChannels.iterator();
            while (siteChannelIterator.hasNext()) {
                Channel channel = (Channel) siteChannelIterator.next();
                // A channel without a camera never starts selected, because a null cameraId
                // matches no selected id.
                channelSources.add(new DisplaySearchSource(channel.name, CollectionsKt.listOf(channel), CollectionsKt.contains(selectedCameraIds, channel.cameraId)));
            }
            this.selectionState = new DisplaySearchSourceCollection(channelSources);
        }
        // mode is stored only after the rows are rebuilt, so the placeholder text chosen in
        // onBindViewHolder matches the new rows.
        this.mode = eventType;
        // A full refresh is used because both the row count and the row contents may change.
        notifyDataSetChanged();
    }
}
