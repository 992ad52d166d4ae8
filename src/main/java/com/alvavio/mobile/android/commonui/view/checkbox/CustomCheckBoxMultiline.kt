/*
 * A compound checkbox view that inflates its own layout and looks up its children by id on each
 * access rather than holding references to them. bindData picks one of two text layouts. With
 * headline data it shows a headline with a trailing icon and an optional description. Otherwise it
 * joins the plain text lines and hides the description. In both cases it then shows or hides the
 * link. The link's click listener is set separately, and bindData never replaces it.
 */
package com.alvavio.mobile.android.commonui.view.checkbox

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.android.material.checkbox.MaterialCheckBox
import com.alvavio.mobile.android.commonui.R
import com.alvavio.mobile.android.commonui.view.links.NavigationLinkView

/**
 * CheckBoxMultiline with optional headline.
 *
 * The shown texts and the navigation link are set with [bindData]; the click on the link is handled by the
 * listener given to [setNavigationOnClickListener].
 */
class CustomCheckBoxMultiline @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) :
  ConstraintLayout(context, attrs, defStyleAttr) {

  /**
   * There is no backing field, so reads and writes go straight to the inner MaterialCheckBox and
   * the checked state lives only in that child.
   */
  var isChecked: Boolean
    get() = findViewById<MaterialCheckBox>(R.id.common_ui_customCheckbox_checkbox).isChecked
    set(value) {
      val checkBox = findViewById<MaterialCheckBox>(R.id.common_ui_customCheckbox_checkbox)
      checkBox.isChecked = value
    }

  /**
   * The setter pushes the value to the checkbox, both texts, the link and the container before
   * storing it; the initializer alone sets only the field and leaves the children untouched.
   */
  var isViewEnabled: Boolean = true
    set(value) {
      findViewById<MaterialCheckBox>(R.id.common_ui_customCheckbox_checkbox).isEnabled = value
      findViewById<AppCompatTextView>(R.id.common_ui_customCheckbox_mainText).isEnabled = value
      findViewById<AppCompatTextView>(R.id.common_ui_customCheckbox_descriptionText).isEnabled = value
      findViewById<NavigationLinkView>(R.id.common_ui_customCheckbox_navigationLink).isEnabled = value
      this.isEnabled = value
      field = value
    }

  init {
    // Inflation has to come before isViewEnabled is assigned, because its setter looks up children
    // that exist only after this call.
    inflate(context, R.layout.common_ui_custom_checkbox_multiline, this)

    // initialize view with default state from the layout
    isViewEnabled = this.isEnabled
  }

  fun bindData(customCheckBoxMultilineData: CustomCheckBoxMultilineData) {
    // Headline data takes precedence: when it is present, checkBoxText is ignored entirely.
    customCheckBoxMultilineData.headlineCheckBoxData?.let { headlineCheckBoxData ->
      // set up for views with headline, description text and trailing icon
      setUpForHeadlineAndDescriptionView(headlineCheckBoxData)
    } ?: run {
      // normal view: set up for plain text lines
      setUpForNormalView(customCheckBoxMultilineData.checkBoxText)
    }
    // set up navigation link on data
    setUpNavigationLink(customCheckBoxMultilineData.navigationLinkText)
  }

  fun setNavigationOnClickListener(onClickListener: View.OnClickListener) {
    findViewById<AppCompatTextView>(R.id.common_ui_customCheckbox_navigationLink)
      .setOnClickListener(onClickListener)
  }

  /**
   * A null text hides the link, and any non-null text makes it visible again.
   */
  private fun setUpNavigationLink(navigationLinkText: String?) {
    if (navigationLinkText == null) {
      // remove the navigation link view
      findViewById<AppCompatTextView>(R.id.common_ui_customCheckbox_navigationLink)
        .isVisible = false
    } else {
      findViewById<AppCompatTextView>(R.id.common_ui_customCheckbox_navigationLink).apply {
        isVisible = true
        text = navigationLinkText
      }
    }
  }

  private fun setUpForHeadlineAndDescriptionView(headlineCheckBoxData: HeadlineCheckBoxData) {
    findViewById<AppCompatTextView>(R.id.common_ui_customCheckbox_mainText).apply {
      text = headlineCheckBoxData.headlineText
      setTrailingIcon(this, headlineCheckBoxData.headlineTrailingIcon)
    }

    // A missing description hides the view, so a rebind without one clears text left by an earlier
    // bind.
    headlineCheckBoxData.descriptionText?.let { description ->
      findViewById<AppCompatTextView>(R.id.common_ui_customCheckbox_descriptionText).apply {
        isVisible = true
        text = description
      }
    } ?: run {
      // if the view has no description text
      findViewById<AppCompatTextView>(R.id.common_ui_customCheckbox_descriptionText)
        .isVisible = false
    }
  }

  private fun setUpForNormalView(checkBoxText: List<String>?) {
    // With a null list the main text keeps whatever an earlier bind set, including a headline
    // icon. For example, ["A", "B"] shows A and B on separate lines with no icon.
    checkBoxText?.let { textItems ->
      findViewById<AppCompatTextView>(R.id.common_ui_customCheckbox_mainText).apply {
        text = textItems.joinToString(separator = System.lineSeparator())
        setTrailingIcon(this, 0)
      }
    }
    findViewById<AppCompatTextView>(R.id.common_ui_customCheckbox_descriptionText).isVisible = false
  }

  /**
   * The zeros leave the start, top and bottom drawables empty, and passing 0 here clears the end
   * icon.
   */
  private fun setTrailingIcon(textView: AppCompatTextView, drawableRes: Int) {
    textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
  }
}
