/*
 * Gives typed access to the camera tile's name label, pan overlay and hint, status overlay, icon
 * and spinner, and the video surface with its container. The layout is a merge, so its views
 * become children of the given parent; inflate therefore needs a parent, and the binding's root is
 * that parent. bind checks all eight views in order and throws naming the first one missing.
 */
package bindings;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;

/**
 * View binding of camera_player_view.xml, a merge layout (hand-written as the generator would).
 */
public final class CameraPlayerViewBinding implements ViewBinding {

    /**
     * Typed as View, not a layout class, since a merge layout has no root of its own.
     */
    private final View rootView;
    public final TextView cameraName;
    public final View panOverlay;
    public final ImageView panHint;
    public final LinearLayout statusOverlay;
    public final ImageView statusIcon;
    public final ProgressBar loadingIndicator;
    public final TextureView videoView;
    public final FrameLayout videoContainer;

    public CameraPlayerViewBinding(View rootView, TextView cameraName, View panOverlay, ImageView panHint,
                                   LinearLayout statusOverlay, ImageView statusIcon, ProgressBar loadingIndicator,
                                   TextureView videoView, FrameLayout videoContainer) {
        this.rootView = rootView;
        this.cameraName = cameraName;
        this.panOverlay = panOverlay;
        this.panHint = panHint;
        this.statusOverlay = statusOverlay;
        this.statusIcon = statusIcon;
        this.loadingIndicator = loadingIndicator;
        this.videoView = videoView;
        this.videoContainer = videoContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static CameraPlayerViewBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        if (parent == null) {
            // A merge layout can only be inflated into a parent, so null is refused up front with
            // a plain NullPointerException.
            throw new NullPointerException("parent");
        }
        // The two-argument inflate attaches to parent, merging the views straight into it.
        inflater.inflate(R.layout.camera_player_view, parent);
        // Bound on parent, so lookups search the parent's subtree and getRoot returns the parent.
        return bind(parent);
    }

    public static CameraPlayerViewBinding bind(View rootView) {
        int id = R.id.camera_player_view_camera_name;
        // Each failed lookup breaks out with id naming that view; e.g. with no loading indicator
        // the message names camera_player_view_loading_indicator.
        missingId: {
            // findChildViewById searches the root's descendants; a view of the wrong type fails at
            // this assignment with ClassCastException rather than returning null.
            TextView cameraName = ViewBindings.findChildViewById(rootView, id);
            if (cameraName == null) break missingId;
            id = R.id.camera_player_view_pan_overlay;
            View panOverlay = ViewBindings.findChildViewById(rootView, id);
            if (panOverlay == null) break missingId;
            id = R.id.camera_player_view_pan_hint;
            ImageView panHint = ViewBindings.findChildViewById(rootView, id);
            if (panHint == null) break missingId;
            id = R.id.camera_player_view_status_overlay;
            LinearLayout statusOverlay = ViewBindings.findChildViewById(rootView, id);
            if (statusOverlay == null) break missingId;
            id = R.id.camera_player_view_status_icon;
            ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
            if (statusIcon == null) break missingId;
            id = R.id.camera_player_view_loading_indicator;
            ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
            if (loadingIndicator == null) break missingId;
            id = R.id.camera_player_view_video_view;
            TextureView videoView = ViewBindings.findChildViewById(rootView, id);
            if (videoView == null) break missingId;
            id = R.id.camera_player_view_video_container;
            FrameLayout videoContainer = ViewBindings.findChildViewById(rootView, id);
            if (videoContainer == null) break missingId;
            return new CameraPlayerViewBinding(rootView, cameraName, panOverlay, panHint, statusOverlay, statusIcon,
                    loadingIndicator, videoView, videoContainer);
        }
        // Reached only through a break, so id always names the view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
