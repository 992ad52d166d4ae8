/*
 * Shows a label and a value from XML attributes in two TextViews of an inflated layout. Init
 * inflates the layout, looks up both views, then sets the texts; every accessor afterwards reads
 * or writes those views.
 */
package ar.com.alvavio.custom_ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import ar.com.alvavio.custom_ui.R

/**
 * Un widget personalizado que muestra un par etiqueta-valor.
 * Puede tener orientación horizontal o vertical.
 */
class ULabelValueRow(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs) {

    private var labelTextView: TextView? = null
    private var valueTextView: TextView? = null

    init {
        val typedArray = context.obtainStyledAttributes(
            attrs,
            R.styleable.ULabelValueRow,
            0,
            0
        )

        val labelString = typedArray.getString(R.styleable.ULabelValueRow_labelString)
        // getText keeps any styling spans in the value, while getString returns the label as a
        // plain String.
        val valueString = typedArray.getText(R.styleable.ULabelValueRow_valueString)

        // Unset means 1, giving u_label_value_row; any other value selects the vertical layout.
        val orientation =
            typedArray.getInt(R.styleable.ULabelValueRow_rowOrientation, 1)

        // Both layouts must contain the two ids initComponents looks up, since it searches the
        // same ids whichever layout was inflated.
        inflate(
            context,
            if (orientation == 1) {
                R.layout.u_label_value_row
            } else {
                R.layout.u_label_vertical_value_row
            },
            this
        )

        typedArray.recycle()
        // Must follow inflate: before it the views are absent, the fields stay null and the !!
        // calls below throw.
        initComponents()

        setLabelText(labelString)
        setValueText(valueString)
    }

    private fun initComponents() {
        labelTextView = findViewById(R.id.u_label_value_row_label)
        valueTextView = findViewById(R.id.u_label_value_row_value)
    }

    // Property form for Kotlin callers (row.labelText = ...); the functions below serve the rest.
    var labelText: CharSequence?
        @JvmName("labelText") get() = getLabelText()
        @JvmName("labelText") set(value) = setLabelText(value)
    var valueText: CharSequence?
        @JvmName("valueText") get() = getValueText()
        @JvmName("valueText") set(value) = setValueText(value)

    fun getLabelText(): CharSequence? {
        return labelTextView!!.text
    }

    fun setLabelText(label: CharSequence?) {
        labelTextView!!.text = label
    }

    fun getValueText(): CharSequence? {
        return valueTextView!!.text
    }

    fun setValueText(value: CharSequence?) {
        valueTextView!!.text = value
    }
}
