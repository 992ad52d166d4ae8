/*
 * Builds a full-width, wrap-content TextView from a text, a colour and a text-appearance style,
 * then appends it to the given LinearLayout.
 */
package ar.com.alvavio.custom_ui;

import android.content.Context;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class CommonUtils {
    public static void addTextView(Context context,
                                   final LinearLayout llLayout,
                                   String string, int color, int style) {

        LinearLayout.LayoutParams row = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        TextView inflateTextView = new TextView(context);
        // A null text becomes empty, and colour 0 falls back to the gris_oscuro resource, so fully
        // transparent black cannot be requested.
        string = (string == null) ? "" : string;
        color = (color == 0) ? context.getResources().getColor(R.color.gris_oscuro) : color;


        inflateTextView.setText(string);
        inflateTextView.setGravity(4);
        // The single-argument setTextAppearance only exists from API 23; older devices need the
        // Context overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            inflateTextView.setTextAppearance(style);
        } else {
            inflateTextView.setTextAppearance(context, style);
        }
        // After the text appearance, which carries a colour of its own.
        inflateTextView.setTextColor(color);

        llLayout.addView(inflateTextView);
        inflateTextView.setLayoutParams(row);
    }
}
