/*
 * Shows a one-time arm and disarm tutorial with text, an animation and a button. onCreateView
 * inflates the layout into binding, bindState fills it and wires the button, and onDestroyView
 * clears it. dismiss records in shared preferences that the tutorial was shown before closing.
 */
package app.ui.arm;

import binding.LayoutBinding;

import dialog.BaseDialog;

import listeners.DialogClickListener;

import logging.Logger;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import kotlin.jvm.internal.Intrinsics;
import net.rendadex.mobile.R;

public final class ArmTutorialHolder extends BaseDialog {
    public static final Logger TAG = new Logger(ArmTutorialHolder.class.getSimpleName(), 1);
    public LayoutBinding binding;
    public final Context context;

    public ArmTutorialHolder(Context context) {
        this.context = context;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDestroyView() {
        super.onDestroyView();
        // Later bindState calls would throw through checkNotNull once this is cleared.
        this.binding = null;
    }

    @Override // dialog.BaseDialog
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View view = layoutInflater.inflate(R.layout.arm_disarm_tutorial, viewGroup, false);
        // id tracks the lookup in progress so the exception below names the missing view.
        int id = R.id.tutorial_button;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.tutorial_button);
        if (button != null) {
            id = R.id.tutorial_image;
            ImageView image = (ImageView) ViewBindings.findChildViewById(view, R.id.tutorial_image);
            if (image != null) {
                id = R.id.tutorial_text;
                TextView text = (TextView) ViewBindings.findChildViewById(view, R.id.tutorial_text);
                if (text != null) {
                    LinearLayout root = (LinearLayout) view;
                    // LayoutBinding holds loosely typed views, which is why bindState casts text,
                    // image and button back.
                    this.binding = new LayoutBinding(root, button, image, text, 7);
                    Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                    return root;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override // dialog.BaseDialog
    public final void dismiss() {
        // The flag is written on every call of this dismiss, whatever closed the dialog. apply
        // queues the write asynchronously, so dismissing does not wait for disk.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("oe_prefs", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("arm_disarm_tutorial_shown", true);
        editor.apply();
        super.dismiss();
    }

    @Override // dialog.BaseDialog
    public final void bindState() {
        LayoutBinding textBinding = this.binding;
        Intrinsics.checkNotNull(textBinding);
        String tutorialText = this.context.getResources().getString(R.string.arm_disarm_tutorial_text);
        ((TextView) textBinding.text).setText(tutorialText);
        try {
            // This uses the fragment's own getResources, not context, which throws when the
            // fragment is detached; that failure and any decode error end in the catch below.
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), R.drawable.arm_disarm_tutorial_animation));
            Intrinsics.checkNotNullExpressionValue(drawable, "decodeDrawable(...)");
            // Only an animated result is shown and started; a still image leaves the ImageView
            // with its layout content.
            if (drawable instanceof AnimatedImageDrawable) {
                LayoutBinding imageBinding = this.binding;
                Intrinsics.checkNotNull(imageBinding);
                ((ImageView) imageBinding.image).setImageDrawable(drawable);
                ((AnimatedImageDrawable) drawable).start();
            }
        } catch (Exception e) {
            // Failures are only logged, so the button is still wired below even when the animation
            // fails.
            String message = "Error loading tutorial animation: " + e.getMessage();
            TAG.error(message);
        }
        LayoutBinding buttonBinding = this.binding;
        Intrinsics.checkNotNull(buttonBinding);
        // The code 2 selects the listener's behaviour inside DialogClickListener.
        DialogClickListener clickListener = new DialogClickListener(2, this);
        ((Button) buttonBinding.button).setOnClickListener(clickListener);
    }
}
