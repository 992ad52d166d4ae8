// View accessors for layout common_ui_view_detailed_cards, as the kotlin-android-extensions
// plugin generated them (kotlinx.android.synthetic.main.<layout>.view.*), written by hand because
// that plugin no longer exists. Each is a findViewById on the receiver.
package kotlinx.android.synthetic.main.common_ui_view_detailed_cards.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.alvavio.mobile.android.commonui.R

val View.layout_mixed: LinearLayout get() = findViewById(R.id.layout_mixed)
val View.maintext: TextView get() = findViewById(R.id.maintext)
val View.subtext: TextView get() = findViewById(R.id.subtext)
val View.mixed: TextView get() = findViewById(R.id.mixed)
val View.side_header: LinearLayout get() = findViewById(R.id.side_header)
val View.side_title: TextView get() = findViewById(R.id.side_title)
val View.side_text: TextView get() = findViewById(R.id.side_text)
val View.not_available: TextView get() = findViewById(R.id.not_available)
val View.mixed_content: RecyclerView get() = findViewById(R.id.mixed_content)
