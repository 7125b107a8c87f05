/*
 * Holds one camera row of a RecyclerView list and keeps that camera in or out of the adapter's
 * shared selection. A click on the row or on its checkbox calls toggleSelection. That method adds
 * or removes the camera at the holder's current adapter position, sets the checkbox to the new
 * state and hands the whole selection list to the adapter's listener.
 */
package app.player;

import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding.ItemCameraBinding;
import app.camera.Camera;

import kotlin.jvm.internal.Intrinsics;

public final class CameraViewHolder extends RecyclerView.ViewHolder {
    public final TextView nameView;
    public final CameraListAdapter adapter;

    public CameraViewHolder(CameraListAdapter adapter, LinearLayout view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "itemView");
        this.adapter = adapter;
        ItemCameraBinding itemBinding = ItemCameraBinding.bind(view);
        this.nameView = (TextView) itemBinding.nameText;
        // Row clicks and checkbox clicks both end in toggleSelection through ItemClickListener;
        // the kind argument only tells the two listener instances apart.
        view.setOnClickListener(new ItemClickListener(this, 0));
        ItemCameraBinding checkBoxBinding = ItemCameraBinding.bind(view);
        ItemClickListener checkBoxListener = new ItemClickListener(this, 1);
        ((CheckBox) checkBoxBinding.checkBox).setOnClickListener(checkBoxListener);
    }

    public final void toggleSelection() {
        CameraListAdapter cameraListAdapter = this.adapter;
        // The camera is looked up by the holder's position at the moment of the click, so it
        // matches the row as it is bound now.
        Camera camera = (Camera) cameraListAdapter.items.get(getBindingAdapterPosition());
        boolean hasCamera = cameraListAdapter.cameras.contains(camera);
        if (hasCamera) {
            cameraListAdapter.cameras.remove(camera);
        } else {
            cameraListAdapter.cameras.add(camera);
        }
        CheckBox checkbox = (CheckBox) ItemCameraBinding.bind(this.itemView).checkBox;
        // The checkbox gets the state from before the toggle, inverted: a camera that was selected
        // has just been removed, so its box becomes unchecked.
        checkbox.setChecked(!hasCamera);
        ArrayList selectedCameras = cameraListAdapter.cameras;
        // The listener receives the adapter's own cameras list rather than a copy, so it also sees
        // every later change to the selection.
        cameraListAdapter.listener.invoke(selectedCameras);
    }
}
