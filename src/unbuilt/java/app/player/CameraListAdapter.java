package app.player;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import app.camera.Camera;
import app.camera.CameraData;
import app.databinding.ItemCameraBinding;
import app.device.Dispatch;
import app.event.Site;
import kotlin.jvm.internal.Intrinsics;

/**
 * Lists every camera of the host's state, with a check box marking those already in the cameras
 * selection passed in.
 */
public final class CameraListAdapter extends h0.H_2 {
    public final Dispatch listener;
    public List<Camera> items;
    public final ArrayList<Camera> cameras;

    @Override
    public h0.h0_2 i(ViewGroup parent, int viewType) {
        ItemCameraBinding binding = ItemCameraBinding.bind(LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_camera, parent, false));
        LinearLayout view = (LinearLayout) binding.rootView;
        Intrinsics.checkNotNullExpressionValue(view, "getRoot(...)");
        return new CameraViewHolder(this, view);
    }

    @Override
    public void h(h0.h0_2 holder, int position) {
        CameraViewHolder view = (CameraViewHolder) holder;

        // The lookup can yield null; the name view is then set to null instead of keeping a
        // recycled row's text.
        Camera item = (Camera) x2.j_2.W(position, items);
        view.nameView.setText(item != null ? ((CameraData) item).name : null);
        ItemCameraBinding binding = ItemCameraBinding.bind(view.a);

        // The check box is set on every bind, so a recycled row never keeps its previous checked
        // state.
        boolean current = x2.j_2.N(cameras, item);
        CheckBox checkBox = (CheckBox) binding.checkBox;
        checkBox.setChecked(current);
    }

    @Override
    public int a() {
        return items.size();
    }

    public CameraListAdapter(Site host, ArrayList<Camera> cameras, Dispatch listener) {
        // Only cameras is null-checked here, but host must be non-null as well, since getState is
        // called on it.
        Intrinsics.checkNotNullParameter(cameras, "currentCameras");
        this.listener = listener;
        this.cameras = cameras;
        this.items = host.getState().getItems();
    }
}
