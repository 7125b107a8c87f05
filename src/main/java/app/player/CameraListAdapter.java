/*
 * Lists the site's cameras as rows with a name and a check box; a box is checked when its camera
 * is in the caller's selection list. The rows come from a copy of the site's items taken at
 * construction, so later changes to the site state are not shown. The selection list is read again
 * on every bind.
 */
package app.player;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.Camera;
import app.databinding.ItemCameraBinding;
import app.device.Dispatch;
import app.event.Site;
import kotlin.collections.CollectionsKt;
import net.rendadex.mobile.R;
import kotlin.jvm.internal.Intrinsics;

public final class CameraListAdapter extends RecyclerView.Adapter {
    public final Dispatch listener;
    public List<Camera> items;
    public final ArrayList<Camera> cameras;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemCameraBinding binding = ItemCameraBinding.bind(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_camera, parent, false));
        LinearLayout view = (LinearLayout) binding.rootView;
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return new CameraViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CameraViewHolder cameraHolder = (CameraViewHolder) holder;

        // getOrNull gives null past the end of items, which leaves the name empty.
        Camera item = (Camera) CollectionsKt.getOrNull(items, position);
        cameraHolder.nameView.setText(item != null ? item.getName() : null);
        // Binds the row's root view again to reach its check box.
        ItemCameraBinding binding = ItemCameraBinding.bind(cameraHolder.itemView);

        // Membership uses contains, so the match follows Camera's equals.
        boolean current = cameras.contains(item);
        CheckBox checkBox = (CheckBox) binding.checkBox;
        checkBox.setChecked(current);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public CameraListAdapter(Site host, ArrayList<Camera> cameras, Dispatch listener) {
        Intrinsics.checkNotNullParameter(cameras, "currentCameras");
        this.listener = listener;
        this.cameras = cameras;
        this.items = new ArrayList<Camera>(host.getState().items);
    }
}
