/*
 * Renders each SeatPreference as a row with a title, an optional subtitle and, depending on its
 * option type, either radio buttons or a stack of checkboxes, one control per detail, built while
 * binding. All rows share holderList, a list of (preferenceType, preferenceValue) pairs. It is
 * first filled from the options marked selected, then kept in step by the controls' change
 * listeners. Radio rows keep one pair per type, while checkbox rows may hold several.
 */
package com.alvavio.mobile.android.commonui.view.seatpreferences.model

import android.content.Context
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.radiobutton.MaterialRadioButton
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.utils.bindOrHideWhenNull
import com.alvavio.mobile.android.commonui.utils.setCustomMargins
import com.alvavio.mobile.android.commonui.view.checkbox.CommonUICheckBox

class SeatPreferencesAdapter(
    private val context: Context,
    private val list: List<SeatPreference>
) : RecyclerView.Adapter<SeatPreferencesAdapter.ViewHolder>() {

    /**
     * Selected pairs from every row, with a missing type or value stored as an empty string; radio
     * changes replace a pair at its existing index, other additions append.
     */
    val holderList = mutableListOf<Pair<String, String>>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.common_ui_view_seat_preference_item,
                parent, false
            )
        )

    override fun getItemCount(): Int = list.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(list[position])
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Each position gets its own view type, so RecyclerView never hands one row's holder, with its
     * controls already built, to a different position.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bind(data: SeatPreference) {
            // Controls are appended with addView and never removed, so a reused holder would
            // gather duplicate options on a second bind; a non-recyclable holder avoids that
            // reuse.
            setIsRecyclable(false)
            itemView.findViewById<TextView>(R.id.seatPreferences_questionTextView).bindOrHideWhenNull(
                data.title
            )
            itemView.findViewById<TextView>(R.id.seatPreferences_questionSubtitle).bindOrHideWhenNull(
                data.subTitle
            )

            // Matching ignores case; a null or other optionType leaves the row with only its title
            // and subtitle, and null details add nothing.
            if (data.optionType?.equals("radio", ignoreCase = true) == true) {
                data.details?.forEach { handleRadioButton(data, it) }
            } else if (data.optionType?.equals("checkbox", ignoreCase = true) == true) {
                data.details?.forEach { handleCheckBoxLayout(data, it) }
            }
        }

        /**
         * Runs once per detail: repeated calls only show the same divider and group again, while
         * each call appends one checkbox followed by a grey divider view.
         */
        private fun handleCheckBoxLayout(
            data: SeatPreference,
            details: SeatPreferenceDetails?
        ) {
            val divider = itemView.findViewById<View>(R.id.divider)
            divider.isVisible = true
            val layout =
                itemView.findViewById<LinearLayout>(R.id.questionOptionsGroupView)
            layout.isVisible = true
            itemView.findViewById<LinearLayout>(R.id.seatPreferences_checkBox)?.apply {
                isVisible = true
                addView(buildCheckBox(data, details))
                addView(
                    View(
                        ContextThemeWrapper(
                            context,
                            R.style.common_ui_divider_grey_1
                        )
                    )
                )
            }
        }

        private fun buildCheckBox(
            seatPreference: SeatPreference,
            seatPreferenceDetails: SeatPreferenceDetails?
        ): CommonUICheckBox {
            val customCheckBox = initAndPopulateCheckbox(seatPreferenceDetails, seatPreference)

            // Initial selections are recorded here because initAndPopulateCheckbox sets isChecked
            // before attaching its listener, so that first check never reaches
            // handleCheckBoxSelection.
            if (seatPreferenceDetails?.isSelected == true) {
                val prefType = seatPreference.preferenceType ?: ""
                val prefValue = seatPreferenceDetails.preferenceValue ?: ""
                holderList.add(Pair(prefType, prefValue))
            }

            return customCheckBox
        }

        private fun initAndPopulateCheckbox(
            seatPreferenceDetails: SeatPreferenceDetails?,
            seatPreference: SeatPreference
        ): CommonUICheckBox {
            return CommonUICheckBox(context).apply {
                findViewById<ConstraintLayout>(R.id.common_ui_customCheckBox_checkBoxGroup)?.let { setCustomMargins(it,
                    marginStart = R.dimen.common_ui_spacing_no_space,
                    marginEnd = R.dimen.common_ui_spacing_no_space,
                    marginTop = R.dimen.common_ui_spacing_no_space,
                    marginBottom = R.dimen.common_ui_spacing_no_space
                ) }
                checkboxText = seatPreferenceDetails?.displayText
                helperText = seatPreferenceDetails?.displaySubText
                showTopDivider = false
                showBottomDivider = false
                checkBox.apply {
                    // Set before the listener below exists, so the starting state is not reported
                    // as a change.
                    isChecked = seatPreferenceDetails?.isSelected ?: false
                    setOnCheckedChangeListener { _, isChecked ->
                        val prefType = seatPreference.preferenceType ?: ""
                        val prefValue = seatPreferenceDetails?.preferenceValue ?: ""

                        handleCheckBoxSelection(
                            prefType,
                            prefValue,
                            isChecked
                        )
                    }
                }
            }
        }

        /**
         * Called once per detail: each call appends one button and a divider, then runs
         * preSelectOption over all details again. Until the option to check has been added,
         * findViewWithTag finds nothing and the check is skipped, so a later call checks it once
         * its button exists.
         */
        private fun handleRadioButton(
            data: SeatPreference,
            details: SeatPreferenceDetails?
        ) {
            val divider = itemView.findViewById<View>(R.id.divider)
            divider.isVisible = true
            val layout = itemView.findViewById<LinearLayout>(R.id.questionOptionsGroupView)
            layout.isVisible = true
            itemView.findViewById<RadioGroup>(R.id.seatPreferences_radioGroup)
                .apply {
                    val prefType = data.preferenceType ?: ""
                    val prefValue = details?.preferenceValue ?: ""
                    val displayText = details?.displayText ?: ""
                    val selected = details?.isSelected ?: false

                    addView(buildRadioButton(prefType, prefValue, displayText, selected))
                    addView(buildDivider())
                    preSelectOption(data.details, data.preferenceType ?: "")
                }
        }

        private fun buildRadioButton(
            prefType: String,
            prefValue: String,
            displayText: String,
            isChecked: Boolean
        ): MaterialRadioButton {
            // The value is the tag that preSelectOption looks up; the button itself is not checked
            // here.
            return MaterialRadioButton(context).apply {
                tag = prefValue
                text = displayText
                setTextAppearance(R.style.common_ui_body)
                setOnCheckedChangeListener { _, isChecked ->
                    handleRadioBoxSelection(prefType, prefValue, isChecked)
                }
                // The isChecked used here is this function's parameter, not the listener's. Only
                // the first selected option per type is recorded: with options x then y both
                // marked selected, holderList gets (type, x) and y is skipped.
                val contains = holderList.find { it.first == prefType }
                if (contains == null && isChecked) {
                    holderList.add(Pair(prefType, prefValue))
                }
            }
        }

        // Uses the value already held for this type, otherwise the option marked as selected
        private fun preSelectOption(
            preferencesOptions: List<SeatPreferenceDetails?>?,
            prefType: String
        ) {
            var prefValue: String? = null
            if (holderList.find { it.first == prefType } == null) {
                prefValue =
                    preferencesOptions?.find { it?.isSelected == true }?.preferenceValue
            } else {
                holderList.find { it.first == prefType }?.let {
                    prefValue = it.second
                }
            }

            // The button is checked only if some held pair, of any type, has that value; checking
            // it fires its listener, which passes through handleRadioBoxSelection.
            itemView.findViewById<RadioGroup>(R.id.seatPreferences_radioGroup)
                .findViewWithTag<MaterialRadioButton>(prefValue)?.isChecked = holderList.any {
                it.second == prefValue
            }
        }

        private fun buildDivider(): View {
            return View(context).apply {
                id = View.generateViewId()
                // Full width and 3 high; the height is a raw pixel count, not dp.
                layoutParams = RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    3
                )
                setBackgroundColor(context.getColor(R.color.common_ui_divider_grey_1))
            }
        }

        /**
         * Replaces a type already held, keeping its index, else appends. For example, [("a","x"),("b","y")]
         * with ("b","z") checked becomes [("a","x"),("b","z")]. An uncheck changes nothing,
         * because the newly checked button in the group supplies the replacement.
         */
        internal fun handleRadioBoxSelection(
            prefType: String,
            prefValue: String,
            isChecked: Boolean
        ) {
            holderList.find { pair ->
                pair.first == prefType
            }?.let { selection ->
                if (isChecked) {
                    val indexOf = holderList.indexOf(selection)
                    holderList.remove(selection)
                    holderList.add(indexOf, Pair(prefType, prefValue))
                }
            }
            if (isChecked && holderList.none { it.first == prefType }) holderList.add(Pair(prefType, prefValue))
        }

        /**
         * A type may hold several values here: checking appends a pair, and unchecking removes the
         * first pair matching both type and value, or does nothing if none matches. For example,
         * [("s","a")] with ("s","b") checked becomes [("s","a"),("s","b")].
         */
        internal fun handleCheckBoxSelection(
            prefType: String,
            prefValue: String,
            isChecked: Boolean
        ) {
            if (!isChecked) {
                val find =
                    holderList.find { it.first == prefType && it.second == prefValue }
                if (find != null) holderList.remove(find)
            } else {
                holderList.add(Pair(prefType, prefValue))
            }
        }
    }

}
