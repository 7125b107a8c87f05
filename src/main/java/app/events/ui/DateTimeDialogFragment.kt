/*
 * Shows a full-screen dialog that hosts a date and time picker as a child fragment and reports the
 * chosen time to a listener. The "IncludeSeconds" argument picks between a picker with seconds and
 * DateTimePickerFragment, and the dialog's own arguments are handed on to that child. Both buttons
 * end in onClick. It passes the child's selectedTime to listener only for OK, and it dismisses the
 * dialog in every case.
 */
package app.events.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import app.dialogs.DateTimeDialogBinding
import app.player.SecondsDateTimePickerFragment
import app.player.TimeZoneCalendarFragment
import net.rendadex.mobile.R

class DateTimeDialogFragment : DialogFragment(), View.OnClickListener {
    /**
     * This is read lazily, so requireArguments throws if the dialog was shown without arguments; a
     * missing key reads as false.
     */
    private val includeSeconds by lazy { requireArguments().getBoolean("IncludeSeconds") }

    var binding: DateTimeDialogBinding? = null
    lateinit var dateTimeFrag: TimeZoneCalendarFragment
    lateinit var dateTimeFragmentTag: String
    lateinit var title: String
    @JvmField var listener: TimestampListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val newBinding = DateTimeDialogBinding.inflate(inflater)
        binding = newBinding
        return newBinding.root
    }

    override fun onStart() {
        super.onStart()
        // The dialog window fills the screen in both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (includeSeconds) {
            title = getString(R.string.button_date_time_title)
            dateTimeFragmentTag = "date_time_with_seconds_frag"
            // After recreation the child is found again by its tag, so the restored instance is
            // reused instead of a second one being made. A new instance is built only when no
            // fragment of the expected type has that tag.
            this.dateTimeFrag = (childFragmentManager.findFragmentByTag(dateTimeFragmentTag) as? SecondsDateTimePickerFragment)
                ?: SecondsDateTimePickerFragment()
        } else {
            title = getString(R.string.button_date_time)
            dateTimeFragmentTag = "date_time_frag"
            this.dateTimeFrag = (childFragmentManager.findFragmentByTag(dateTimeFragmentTag) as? DateTimePickerFragment)
                ?: DateTimePickerFragment()
        }
        dateTimeFrag.arguments = arguments
        dialog?.setTitle(title)
        val binding = this.binding
        val cancel = binding?.cancelButton
        val cancelAction: (View) -> Unit = { onClick(it) }
        cancel?.setOnClickListener { cancelAction(it) }
        val okBinding = this.binding
        okBinding?.okButton?.setOnClickListener(this)
        // The fragment manager restores the child itself after recreation, so the child is added
        // only on a first start; adding it again would put a duplicate into the frame.
        if (savedInstanceState == null) {
            val beginTransaction = childFragmentManager.beginTransaction()
            beginTransaction.add(R.id.date_time_picker_frame, dateTimeFrag, dateTimeFragmentTag)
            beginTransaction.disallowAddToBackStack()
            beginTransaction.commit()
        }
    }

    override fun onClick(v: View) {
        val binding = this.binding
        if (binding != null && v == binding.okButton) {
            listener?.onTimestampSelected(dateTimeFrag.selectedTime)
        }
        dismiss()
    }
}
