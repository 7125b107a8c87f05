/*
 * Finds every view of the export options screen once and keeps them in final fields for the
 * activity. inflate builds the layout with no parent and passes its root to bind. bind looks the
 * ids up one by one and wraps the nested duration picker in its own binding. It either returns a
 * complete binding or throws naming the first id it could not find. The root must be a ScrollView,
 * since bind casts it to one only after all lookups succeed.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import net.rendadex.mobile.R;

/**
 * View binding of activity_export_options.xml (hand-written as the generator would).
 */
public final class ActivityExportOptionsBinding implements ViewBinding {

    /**
     * Private and typed as ScrollView; getRoot is the only way out, and it keeps that narrower
     * type.
     */
    private final ScrollView rootView;

    public final TextView exportOptionsStartTime;

    public final TextView exportOptionsEndTime;

    public final TextView exportOptionsDuration;

    public final ImageView exportOptionsDurationInfo;

    public final TextView exportOptionsDurationWarning;

    /**
     * A nested binding, not a view: bind checks the included picker's root view, then builds this
     * with DurationPickerBinding.bind, so the picker's children are reached through it.
     */
    public final DurationPickerBinding exportOptionsDurationPicker;

    public final ImageView exportOptionsCameraInfo;

    public final TextView exportOptionsCameraLimit;

    public final RecyclerView exportOptionsCameraList;

    public final SwitchCompat exportOptionsAdvancedSwitch;

    public final TextView exportOptionsAdvancedLabel;

    public final LinearLayout exportOptionsAdvancedLayout;

    public final ImageView exportOptionsQualityInfo;

    public final SwitchCompat exportOptionsHighQualitySwitch;

    public final SwitchCompat exportOptionsMediumQualitySwitch;

    public final SwitchCompat exportOptionsLowQualitySwitch;

    public final Button exportOptionsExportButton;

    /**
     * Private, so bind is the only caller, and every view it passes was checked non-null first.
     */
    private ActivityExportOptionsBinding(ScrollView rootView, TextView exportOptionsStartTime, TextView exportOptionsEndTime, TextView exportOptionsDuration, ImageView exportOptionsDurationInfo, TextView exportOptionsDurationWarning, DurationPickerBinding exportOptionsDurationPicker, ImageView exportOptionsCameraInfo, TextView exportOptionsCameraLimit, RecyclerView exportOptionsCameraList, SwitchCompat exportOptionsAdvancedSwitch, TextView exportOptionsAdvancedLabel, LinearLayout exportOptionsAdvancedLayout, ImageView exportOptionsQualityInfo, SwitchCompat exportOptionsHighQualitySwitch, SwitchCompat exportOptionsMediumQualitySwitch, SwitchCompat exportOptionsLowQualitySwitch, Button exportOptionsExportButton) {
        this.rootView = rootView;
        this.exportOptionsStartTime = exportOptionsStartTime;
        this.exportOptionsEndTime = exportOptionsEndTime;
        this.exportOptionsDuration = exportOptionsDuration;
        this.exportOptionsDurationInfo = exportOptionsDurationInfo;
        this.exportOptionsDurationWarning = exportOptionsDurationWarning;
        this.exportOptionsDurationPicker = exportOptionsDurationPicker;
        this.exportOptionsCameraInfo = exportOptionsCameraInfo;
        this.exportOptionsCameraLimit = exportOptionsCameraLimit;
        this.exportOptionsCameraList = exportOptionsCameraList;
        this.exportOptionsAdvancedSwitch = exportOptionsAdvancedSwitch;
        this.exportOptionsAdvancedLabel = exportOptionsAdvancedLabel;
        this.exportOptionsAdvancedLayout = exportOptionsAdvancedLayout;
        this.exportOptionsQualityInfo = exportOptionsQualityInfo;
        this.exportOptionsHighQualitySwitch = exportOptionsHighQualitySwitch;
        this.exportOptionsMediumQualitySwitch = exportOptionsMediumQualitySwitch;
        this.exportOptionsLowQualitySwitch = exportOptionsLowQualitySwitch;
        this.exportOptionsExportButton = exportOptionsExportButton;
    }

    /**
     * Narrows ViewBinding's View return type to ScrollView, so callers get the scrolling root
     * without a cast.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * With a null parent, the root's layout_ attributes have no parent to build LayoutParams from,
     * and attaching the root is left to the caller.
     */
    public static ActivityExportOptionsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.activity_export_options, null, false));
    }

    /**
     * id always holds the id being searched, so after a break it names the missing view. Example:
     * with no export_options_camera_list in the layout, the first eight lookups succeed and the
     * ninth breaks with id still set to that id, so the exception message names it.
     */
    public static ActivityExportOptionsBinding bind(View rootView) {
        // Declared outside the labeled block so the code after it can still read the last id
        // tried.
        int id;
        // Each missing view breaks out of this block, and the block ends in return, so only a
        // break reaches the throw below.
        missingId: {
            id = R.id.export_options_start_time;
            // findChildViewById searches only the root's descendants, not the root itself. It is
            // generic, so the assignment picks the type, and a view of another class under this id
            // fails with ClassCastException rather than as a missing id.
            TextView exportOptionsStartTime = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsStartTime == null) {
                break missingId;
            }
            id = R.id.export_options_end_time;
            TextView exportOptionsEndTime = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsEndTime == null) {
                break missingId;
            }
            id = R.id.export_options_duration;
            TextView exportOptionsDuration = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsDuration == null) {
                break missingId;
            }
            id = R.id.export_options_duration_info;
            ImageView exportOptionsDurationInfo = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsDurationInfo == null) {
                break missingId;
            }
            id = R.id.export_options_duration_warning;
            TextView exportOptionsDurationWarning = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsDurationWarning == null) {
                break missingId;
            }
            // The picker is first found as a plain View, so a missing picker is reported by its id
            // here, before its own binding is made.
            id = R.id.export_options_duration_picker;
            View exportOptionsDurationPickerView = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsDurationPickerView == null) {
                break missingId;
            }
            // Built right after the null check, so DurationPickerBinding.bind only ever receives a
            // view that was found.
            DurationPickerBinding exportOptionsDurationPicker = DurationPickerBinding.bind(exportOptionsDurationPickerView);
            id = R.id.export_options_camera_info;
            ImageView exportOptionsCameraInfo = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsCameraInfo == null) {
                break missingId;
            }
            id = R.id.export_options_camera_limit;
            TextView exportOptionsCameraLimit = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsCameraLimit == null) {
                break missingId;
            }
            id = R.id.export_options_camera_list;
            RecyclerView exportOptionsCameraList = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsCameraList == null) {
                break missingId;
            }
            id = R.id.export_options_advanced_switch;
            SwitchCompat exportOptionsAdvancedSwitch = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsAdvancedSwitch == null) {
                break missingId;
            }
            id = R.id.export_options_advanced_label;
            TextView exportOptionsAdvancedLabel = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsAdvancedLabel == null) {
                break missingId;
            }
            id = R.id.export_options_advanced_layout;
            LinearLayout exportOptionsAdvancedLayout = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsAdvancedLayout == null) {
                break missingId;
            }
            id = R.id.export_options_quality_info;
            ImageView exportOptionsQualityInfo = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsQualityInfo == null) {
                break missingId;
            }
            id = R.id.export_options_high_quality_switch;
            SwitchCompat exportOptionsHighQualitySwitch = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsHighQualitySwitch == null) {
                break missingId;
            }
            id = R.id.export_options_medium_quality_switch;
            SwitchCompat exportOptionsMediumQualitySwitch = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsMediumQualitySwitch == null) {
                break missingId;
            }
            id = R.id.export_options_low_quality_switch;
            SwitchCompat exportOptionsLowQualitySwitch = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsLowQualitySwitch == null) {
                break missingId;
            }
            id = R.id.export_options_export_button;
            Button exportOptionsExportButton = ViewBindings.findChildViewById(rootView, id);
            if (exportOptionsExportButton == null) {
                break missingId;
            }
            // The root is cast only here, after all seventeen lookups; a layout whose root is not
            // a ScrollView fails with ClassCastException instead of the missing-id message.
            return new ActivityExportOptionsBinding((ScrollView) rootView, exportOptionsStartTime, exportOptionsEndTime, exportOptionsDuration, exportOptionsDurationInfo, exportOptionsDurationWarning, exportOptionsDurationPicker, exportOptionsCameraInfo, exportOptionsCameraLimit, exportOptionsCameraList, exportOptionsAdvancedSwitch, exportOptionsAdvancedLabel, exportOptionsAdvancedLayout, exportOptionsQualityInfo, exportOptionsHighQualitySwitch, exportOptionsMediumQualitySwitch, exportOptionsLowQualitySwitch, exportOptionsExportButton);
        }
        // getResourceName turns the int into the full package:type/entry name, so the message
        // shows a resource name rather than a number.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing here means a layout that loses one of these ids fails at bind time, not later
        // when a null field is first used.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
