/*
 * Renders a wheelchair-info block from a single WheelChairData object. Construction inflates a
 * fixed layout and looks up five child views. setData pushes each field into its view and keeps
 * the object in data. The two listener methods forward clicks on the link and phone views to
 * caller lambdas.
 */
package com.alvavio.mobile.android.commonui.view.wheelchair

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.contactnumber.ContactNumber
import com.alvavio.mobile.android.commonui.view.linkelement.LinkElement
import com.alvavio.mobile.android.commonui.view.sectionheader.CommonUISectionHeader

class WheelChair @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  // The layout must be inflated before the child views below are looked up.
  init {
    View.inflate(context, R.layout.common_ui_wheel_chair_info, this)
  }

  private val wheelChairHeader1: CommonUISectionHeader =
    findViewById(R.id.common_ui_wheel_chair_phone_section_header)
  private val wheelChairContactNumber: ContactNumber =
    findViewById(R.id.common_ui_wheel_chair_contact_number)
  private val wheelChairLinkElement: LinkElement =
    findViewById(R.id.common_ui_wheel_chair_linkElement)
  private val wheelChairHeader2: CommonUISectionHeader =
    findViewById(R.id.common_ui_wheel_chair_section_header)
  private val wheelChairBodyText: AppCompatTextView =
    findViewById(R.id.common_ui_wheel_chair_body_text)

  init {
    // This runs after the lookups above, because init blocks and property initializers execute in
    // source order.
    wheelChairContactNumber.onResetMask()
  }

  /**
   * It is readable from outside but only setData replaces it, so it stays null until the first
   * setData call.
   */
  var data: WheelChairData? = null
    private set


  fun setData(data: WheelChairData) {
    this.data = data
    wheelChairHeader1.setHeadlineText(data.header1)
    wheelChairContactNumber.labelText = data.contactNumberLabel
    wheelChairContactNumber.phoneNumberText = data.contactNumberPhone
    // A new LinkElementData is built from the two link fields on every call.
    wheelChairLinkElement.setData(
      LinkElement.LinkElementData(
        data.linkElementHeader,
        data.linkElementData,
      ),
    )
    wheelChairHeader2.setHeadlineText(data.header2)
    wheelChairBodyText.text = data.bodyData
  }

  /**
   * The clicked View is handed to the lambda as Any. Calling this again replaces the previous
   * listener on that view.
   */
  fun onLinkElementClickListener(listener: (Any) -> Unit) {
    wheelChairLinkElement.setOnClickListener { listener.invoke(it) }
  }

  fun onPhoneNumClickListener(listener: (Any) -> Unit) {
    wheelChairContactNumber.setOnClickListener { listener.invoke(it) }
  }

}
