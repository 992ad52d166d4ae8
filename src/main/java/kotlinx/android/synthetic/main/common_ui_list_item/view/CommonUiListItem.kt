// View accessors for layout common_ui_list_item, as the kotlin-android-extensions plugin
// generated them (kotlinx.android.synthetic.main.<layout>.view.*), written by hand because that
// plugin no longer exists. Each is a findViewById on the receiver.
package kotlinx.android.synthetic.main.common_ui_list_item.view

import android.view.View
import android.widget.TextView

import com.alvavio.mobile.android.commonui.R

val View.detailed_title_text: TextView get() = findViewById(R.id.detailed_title_text)
val View.detailed_info_text: TextView get() = findViewById(R.id.detailed_info_text)
