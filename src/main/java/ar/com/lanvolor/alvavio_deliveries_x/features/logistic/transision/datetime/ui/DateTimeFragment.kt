/*
 * Shows a transition's date and time in two picker fields and lets the user change them through
 * the platform date and time dialogs. Each dialog opens at the view model's current value and
 * writes the user's choice back to the view model. The resulting state is rendered in
 * onStateChange and forwarded to the hosting TransitionsActivity, which also receives the continue
 * tap.
 */
package ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.datetime.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProviders
import ar.com.lanvolor.alvavio_deliveries_x.R
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.BaseFragment
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.base.DataRepositoryImpl
import ar.com.lanvolor.alvavio_deliveries_x.common.navigationbase.extensions.lifecycleAwareLazy
import ar.com.lanvolor.alvavio_deliveries_x.databinding.FragmentDateTimeBinding
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.datetime.DateTimeState
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.datetime.DateTimeViewModel
import ar.com.lanvolor.alvavio_deliveries_x.features.logistic.transision.ui.TransitionsActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DateTimeFragment : BaseFragment<DateTimeState, DataRepositoryImpl,
    DateTimeViewModel,
    FragmentDateTimeBinding>() {

    // The view model is scoped to this fragment (or its activity) and built with the base factory
    override val viewModel: DateTimeViewModel by lifecycleAwareLazy(this) {
        val owner: LifecycleOwner = this
        val factory = viewModelFactory
        when (owner) {
            is Fragment -> ViewModelProviders.of(owner, factory).get(DateTimeViewModel::class.java)
            is FragmentActivity -> ViewModelProviders.of(owner, factory).get(DateTimeViewModel::class.java)
            else -> throw IllegalAccessError("Invalid LifecycleOwner")
        }
    }

    /**
     * Runs for each new state. When dateTime is null the fields keep their previous text, but the
     * state is still passed to the activity. The host must be a TransitionsActivity, or the cast
     * throws.
     */
    override fun onStateChange(state: DateTimeState) {
        state.dateTime?.let { date ->
            binding.datePickerTransitionTime.setText(
                SimpleDateFormat(TIME_FORMAT, Locale.US).format(date) // HH:mm
            )
            // Locale.US keeps ASCII digits whatever the device language. Both fields come from the
            // same instant, so 9:05 PM shows as 21:05 next to its dd/MM/yyyy date.
            binding.datePickerTransitionDate.setText(
                SimpleDateFormat(DATE_FORMAT, Locale.US).format(date) // dd/MM/yyyy
            )
        }
        (requireActivity() as TransitionsActivity).setDateTime(state)
    }

    override fun inflateViewBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentDateTimeBinding.inflate(inflater, container, false)

    override fun setupViews() {
        activityTitle = getString(R.string.date_time_fragment)
        configureDatePicker()
        configureTimePicker()
        // This only signals the activity; nothing here checks that a date or time was picked
        // first.
        binding.buttonContinue.setOnClickListener {
            (requireActivity() as TransitionsActivity).finishTransitionSuccessfully()
        }
    }

    override fun setupObservers() {
    }

    private fun configureDatePicker() {
        binding.datePickerTransitionDate.setDatePickerOnClickListener {
            // The dialog reports month zero-based, like the Calendar.MONTH value used to seed it,
            // and passes it on unchanged with the day first.
            val dateSetListener =
                DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
                    viewModel.setDateTime(dayOfMonth, month, year)
                }
            // Seeds the dialog with the view model's current calendar, so it opens on the stored
            // date.
            val cal = viewModel.getDateTime()
            val dialog = DatePickerDialog(
                requireContext(),
                dateSetListener,
                cal[Calendar.YEAR],
                cal[Calendar.MONTH],
                cal[Calendar.DAY_OF_MONTH]
            )
            dialog.show()
        }
    }

    private fun configureTimePicker() {
        binding.datePickerTransitionTime.setDatePickerOnClickListener {
            val timeSetListener = TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                viewModel.setDateTime(hour = hour, minute = minute)
            }
            val cal = viewModel.getDateTime()
            // The final false gives the dialog a 12-hour AM/PM clock, while the field text stays
            // in 24-hour HH:mm. The hour still arrives as 0 to 23.
            val dialog = TimePickerDialog(
                context,
                timeSetListener,
                cal[Calendar.HOUR_OF_DAY],
                cal[Calendar.MINUTE],
                false
            )
            dialog.show()
        }
    }

    companion object {
        private const val TIME_FORMAT = "HH:mm"
        private const val DATE_FORMAT = "dd/MM/yyyy"
    }
}
