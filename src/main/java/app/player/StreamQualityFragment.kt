/*
 * Shows a dialog with low, medium and high stream quality buttons. It highlights the button that
 * matches the current_stream_quality argument and hides medium outside live mode. The layout is
 * inflated in onCreateView, and its buttons are looked up and wired in onViewCreated, which throws
 * if any is missing. Clicks go to QualityClickListener with indices 0, 1 and 2, while
 * onQualitySelected is a public callback slot.
 */
package app.player

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.camera.StreamQuality
import app.ui.util.colorDelegate
import net.rendadex.mobile.ui.player.StreamMode
import net.rendadex.mobile.R

class StreamQualityFragment : DialogFragment() {

    @JvmField
    var onQualitySelected: ((StreamQuality) -> Unit)? = null
    private val cloudBlue: Int by colorDelegate(R.color.cloud_blue, this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.stream_quality, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // id tracks the current lookup, so the exception below names the first button that is not
        // found.
        var id = R.id.stream_quality_high
        val highButton = ViewBindings.findChildViewById<Button>(view, id)
        if (highButton != null) {
            id = R.id.stream_quality_low
            val lowButton = ViewBindings.findChildViewById<Button>(view, id)
            if (lowButton != null) {
                id = R.id.stream_quality_medium
                val mediumButton = ViewBindings.findChildViewById<Button>(view, id)
                if (mediumButton != null) {
                    val linearLayout = view as LinearLayout

                    val dialog = dialog
                    if (dialog != null) {
                        dialog.setTitle(getString(R.string.stream_quality_title))
                    }

                    // The index passed with each button runs 0 for low, 1 for medium and 2 for
                    // high.
                    lowButton.setOnClickListener(QualityClickListener(this, 0))
                    mediumButton.setOnClickListener(QualityClickListener(this, 1))
                    highButton.setOnClickListener(QualityClickListener(this, 2))

                    val currentStreamQuality = arguments?.get("current_stream_quality")

                    // Brief, Default and Detailed map to low, medium and high; any other value, or
                    // none, leaves every button unhighlighted.
                    if (currentStreamQuality == StreamQuality.Brief) {
                        lowButton.setBackgroundColor(cloudBlue)
                    } else if (currentStreamQuality == StreamQuality.Default) {
                        mediumButton.setBackgroundColor(cloudBlue)
                    } else if (currentStreamQuality == StreamQuality.Detailed) {
                        highButton.setBackgroundColor(cloudBlue)
                    }

                    val streamMode = arguments?.get("stream_mode")
                    // Medium is hidden unless stream_mode is exactly live, which includes the case
                    // where the argument is absent.
                    if (streamMode != StreamMode.StreamModeLive) {
                        mediumButton.visibility = View.GONE
                    }
                    return
                }
            }
        }
        // Reached only when a lookup failed; id still holds the missing button's ID.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
