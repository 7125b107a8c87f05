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

/**
 * Lists the search sources for the current EventType mode, behind a leading select-all row.
 * Selected sources become the search filter.
 */
public final class OptionsAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List initialSelection;
    public DisplaySearchSourceCollection selectionState;
    public final Site site;
    public EventSearchType mode = EventSearchType.Motion;

    /**
     * Starts with one source per site camera, built the same way as ordinal 0 in setMode. Cameras
     * in the given list start selected.
     */
    public OptionsAdapter(Context context, Site site, List list) {
        this.context = context;
        this.site = site;
        this.initialSelection = list;
        ArrayList arrayList = site.getState().getSelectable();
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            CameraItem camera = (CameraItem) it.next();
            arrayList2.add(new DisplaySearchSource(((Camera) camera).getName(), CollectionsKt.listOf(camera), list.contains(camera)));
        }
        this.selectionState = new DisplaySearchSourceCollection(arrayList2);
        // Stable ids let RecyclerView keep row views across notifyDataSetChanged. The ids come
        // from getItemId.
        setHasStableIds(true);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        // A single source is shown alone in row 0, with no select-all row. Otherwise one extra row
        // is added, e.g. 3 sources give 4 rows. An empty list gives 1 row, the placeholder.
        if (this.selectionState.displaySources.size() == 1) {
            return 1;
        }
        return this.selectionState.displaySources.size() + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int position) {
        // Row 0 and the empty placeholder share id 0.
        if (position == 0 || this.selectionState.displaySources.isEmpty()) {
            return 0L;
        }
        DisplaySearchSourceCollection collection = this.selectionState;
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
        // The id comes from the content. No searchSources gives the display name's hash, one gives
        // its id's hash, and more gives the hash of the "#"-joined string. Each is an int hash
        // widened to long.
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
        SelectableViewHolder selectableViewHolder = (SelectableViewHolder) viewHolder;
        CheckBox checkBox = (CheckBox) ItemBinding.bind(selectableViewHolder.itemView).checkBox;
        Context context = this.context;
        TextView textView = selectableViewHolder.titleView;
        if (this.selectionState.displaySources.isEmpty()) {
            // Placeholder text for an empty list depends on the mode ordinal. 0 and 1 each get a
            // string resource; other modes show blank.
            int ordinal = this.mode.ordinal();
            textView.setText(ordinal != 0 ? ordinal != 1 ? "" : context.getString(R.string.search_no_sensors) : context.getString(R.string.search_no_cameras));
        } else if (position == 0) {
            // A single source is shown directly in row 0, matching getItemCount.
            if (this.selectionState.displaySources.size() == 1) {
                DisplaySearchSource first = (DisplaySearchSource) CollectionsKt.firstOrNull(this.selectionState.displaySources);
                textView.setText(first != null ? first.displayName : null);
                checkBox.setChecked(first != null ? first.isSelected : false);
            } else {
                textView.setText(context.getString(R.string.search_select_all));
                checkBox.setChecked(this.selectionState.isAllSelected());
            }
        } else {
            DisplaySearchSourceCollection collection = this.selectionState;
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
        // 8 is GONE, for the empty placeholder; 0 is VISIBLE.
        checkBox.setVisibility(this.selectionState.displaySources.isEmpty() ? 8 : 0);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every row uses the same layout and holder type.
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_option_item, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
        return new SelectableViewHolder(this, inflate);
    }

    /**
     * Returns the searchSources of every selected entry in list order. A grouped entry such as
     * "Queue" contributes all of its definitions.
     */
    public final ArrayList getSelectedItems() {
        ArrayList arrayList = this.selectionState.displaySources;
        ArrayList arrayList2 = new ArrayList();
        for (Object obj : arrayList) {
            if (((DisplaySearchSource) obj).isSelected) {
                arrayList2.add(obj);
            }
        }
        ArrayList arrayList3 = new ArrayList();
        Iterator it = arrayList2.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(arrayList3, ((DisplaySearchSource) it.next()).searchSources);
        }
        return arrayList3;
    }

    public final void setMode(EventSearchType eventType) {
        Intrinsics.checkNotNullParameter(eventType, "value");
        // Setting the current mode again does nothing and keeps the selection. Any other mode
        // first clears every selection, then rebuilds the list.
        if (this.mode == eventType) {
            return;
        }
        Iterator it = this.selectionState.displaySources.iterator();
        while (it.hasNext()) {
            ((DisplaySearchSource) it.next()).isSelected = false;
        }
        int ordinal = eventType.ordinal();
        // Ordinal 0 rebuilds one source per camera and restores initialSelection.
        if (ordinal == 0) {
            ArrayList arrayList = this.site.getState().getSelectable();
            ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
            Iterator it2 = arrayList.iterator();
            while (it2.hasNext()) {
                CameraItem camera = (CameraItem) it2.next();
                arrayList2.add(new DisplaySearchSource(((Camera) camera).getName(), CollectionsKt.listOf(camera), this.initialSelection.contains(camera)));
            }
            this.selectionState = new DisplaySearchSourceCollection(arrayList2);
        } else if (ordinal != 1) {
            if (ordinal != 2) {
                if (ordinal != 3) {
                    // Ordinal 4 builds one entry per tag, except that queue types collapse into
                    // one entry.
                    if (ordinal == 4) {
                        Iterable<EventType> tags = this.site.getTags();
                        ArrayList arrayList3 = new ArrayList();
                        boolean queueAdded = false;
                        for (EventType definition : tags) {
                            DisplaySearchSource source;
                            if (StringsKt.contains(definition.eventType, "queue", false)) {
                                // All queue event types are grouped into a single "Queue" entry
                                if (!queueAdded) {
                                    Context context = this.context;
                                    Intrinsics.checkNotNullParameter(context, "context");
                                    // The Queue entry holds every queue definition from the raw
                                    // resource, not only the site's tags.
                                    ArrayList definitions = EventDefinitionsKt.readEventDefinitions(context, R.raw.event_definitions);
                                    ArrayList arrayList4 = new ArrayList();
                                    Iterator it3 = definitions.iterator();
                                    while (it3.hasNext()) {
                                        Object next = it3.next();
                                        if (StringsKt.contains(((EventType) next).eventType, "queue", false)) {
                                            arrayList4.add(next);
                                        }
                                    }
                                    source = new DisplaySearchSource("Queue", arrayList4, false);
                                    queueAdded = true;
                                } else {
                                    source = null;
                                }
                            } else {
                                String str = definition.friendlyName;
                                source = new DisplaySearchSource(str, CollectionsKt.listOf(definition), false);
                            }
                            if (source != null) {
                                arrayList3.add(source);
                            }
                        }
                        // Ordinals 2, 3 and 4 replace the list inside the existing collection.
                        // Ordinals 0 and 1 create a new collection.
                        DisplaySearchSourceCollection displaySearchSourceCollection = this.selectionState;
                        displaySearchSourceCollection.getClass();
                        displaySearchSourceCollection.displaySources = arrayList3;
                    } else {
                        // An ordinal beyond 4 throws before the mode is stored, but the selections
                        // are already cleared.
                        throw new NoWhenBranchMatchedException();
                    }
                } else {
                    // Ordinal 3 builds one unselected entry per site event.
                    DisplaySearchSourceCollection displaySearchSourceCollection2 = this.selectionState;
                    Iterable<EventType> events = this.site.getEvents();
                    ArrayList arrayList5 = new ArrayList(CollectionsKt.collectionSizeOrDefault(events, 10));
                    Iterator it4 = events.iterator();
                    while (it4.hasNext()) {
                        EventType eventDefinition = (EventType) it4.next();
                        arrayList5.add(new DisplaySearchSource(eventDefinition.friendlyName, CollectionsKt.listOf(eventDefinition), false));
                    }
                    displaySearchSourceCollection2.getClass();
                    displaySearchSourceCollection2.displaySources = arrayList5;
                }
            } else {
                // Ordinal 2 builds one unselected entry per site item.
                DisplaySearchSourceCollection displaySearchSourceCollection3 = this.selectionState;
                Iterable<EventType> items = this.site.getItems();
                ArrayList arrayList6 = new ArrayList(CollectionsKt.collectionSizeOrDefault(items, 10));
                Iterator it5 = items.iterator();
                while (it5.hasNext()) {
                    EventType eventDefinition2 = (EventType) it5.next();
                    arrayList6.add(new DisplaySearchSource(eventDefinition2.friendlyName, CollectionsKt.listOf(eventDefinition2), false));
                }
                displaySearchSourceCollection3.getClass();
                displaySearchSourceCollection3.displaySources = arrayList6;
            }
        } else {
            // Ordinal 1 lists channels. Cameras are compared by id, both for site membership and
            // for preselection.
            ArrayList arrayList7 = this.site.getState().getSelectable();
            ArrayList arrayList8 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList7, 10));
            Iterator it6 = arrayList7.iterator();
            while (it6.hasNext()) {
                arrayList8.add(((Camera) (CameraItem) it6.next()).getId());
            }
            Set siteCameraIds = CollectionsKt.toSet(arrayList8);
            List list = this.initialSelection;
            ArrayList arrayList9 = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator it7 = list.iterator();
            while (it7.hasNext()) {
                arrayList9.add(((Camera) (CameraItem) it7.next()).getId());
            }
            Set selectedCameraIds = CollectionsKt.toSet(arrayList9);
            Iterable channels = CollectionsKt.toList(this.site.getMetadata().channels);
            ArrayList arrayList10 = new ArrayList();
            Iterator it8 = channels.iterator();
            while (it8.hasNext()) {
                Object next2 = it8.next();
                Channel channel = (Channel) next2;
                // Keep channels of this site's cameras and channels without a camera
                if (!CollectionsKt.contains(siteCameraIds, channel.cameraId)) {
                    String cameraId = channel.cameraId;
                    // An empty cameraId counts as no camera, the same as null, so the channel is
                    // kept.
                    if (cameraId != null && cameraId.length() != 0) {
                        continue;
                    }
                }
                arrayList10.add(next2);
            }
            ArrayList arrayList11 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList10, 10));
            Iterator it9 = arrayList10.iterator();
            while (it9.hasNext()) {
                Channel channel2 = (Channel) it9.next();
                // A channel starts selected when its camera was in the initial selection.
                arrayList11.add(new DisplaySearchSource(channel2.name, CollectionsKt.listOf(channel2), CollectionsKt.contains(selectedCameraIds, channel2.cameraId)));
            }
            this.selectionState = new DisplaySearchSourceCollection(arrayList11);
        }
        // The mode is stored only after the list is rebuilt.
        this.mode = eventType;
        notifyDataSetChanged();
    }
}
