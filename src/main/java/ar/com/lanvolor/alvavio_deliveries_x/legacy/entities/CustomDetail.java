/*
 * Renders a title plus name/value pairs into a TextView and two parallel vertical LinearLayouts,
 * one holding names and one holding values. The constructor precomputes one LayoutParams from the
 * resources and display density. PrintDetail clears both layouts, then adds a name TextView and a
 * value TextView per pair, in list order. FieldsValueStyle gives values plain grey text, or bold
 * blue clickable text once setmListener has supplied a listener, so setmListener must run before
 * PrintDetail to take effect. After the first layout pass each value view takes its name view's
 * height, keeping rows aligned across the two columns.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.entities;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ar.com.lanvolor.alvavio_deliveries_x.R;
import java.util.concurrent.Callable;

import java.io.Serializable;
import java.util.List;

public class CustomDetail implements Serializable {
    private String Title;
    private List<Pair<String, String>> FieldsData;
    private Context context;
    /**
     * One instance is set on every view PrintDetail creates, so changing it affects all rows.
     */
    private LinearLayout.LayoutParams params;
    private View.OnClickListener mListener = null;

    public CustomDetail(Context context, String title, List<Pair<String, String>> Data) {
        this.Title = title;
        this.context = context;
        this.FieldsData = Data;

        Resources r = context.getResources();

        // getDimension already returns pixels, so this margin is only rounded below, not scaled by
        // density.
        float marginLeft = r.getDimension(R.dimen.default_gap);
        int marginTop = 2;


        // Example with density 2.0: the top and bottom margins become (int)(2 * 2.0 + 0.5) = 4 px,
        // and the right margin is 0.
        float dp = this.context.getResources().getDisplayMetrics().density;

        int leftMargin = (int) (marginLeft + 0.5f);
        int rightMargin = (int) (0 * dp + 0.5f);
        int topMargin = (int) (marginTop * dp + 0.5f);
        int bottomMargin = topMargin;

        this.params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                , ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(leftMargin, topMargin, rightMargin, bottomMargin);

    }

    /**
     * Applies to every value view styled after this call; passing null returns later rows to the
     * plain style.
     */
    public void setmListener(View.OnClickListener mListener) {
        this.mListener = mListener;
    }

    public void PrintDetail(TextView tv, LinearLayout llNames, LinearLayout llValues) {
        tv.setText(this.getTitle());
        // Clearing first makes repeated calls replace the rows instead of appending to them.
        llNames.removeAllViews();
        llValues.removeAllViews();

        for (Pair<String, String> p : this.FieldsData) {
            TextView nameTV = new TextView(this.context);
            TextView valueTV = new TextView(this.context);

            nameTV.setLayoutParams(params);
            valueTV.setLayoutParams(params);

            // Converts 124 dp to pixels; for example, density 3.0 gives (int)(372 + 0.5) = 372,
            // and longer names wrap within that width.
            int dp124 = (int) (124 * context.getResources().getDisplayMetrics().density + 0.5f);

            nameTV.setMaxWidth(dp124);

            // setTextAppearance(int) exists only from API 23; older devices keep the default
            // appearance but still get the color set next.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                nameTV.setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle2);
            }

            // The color is set after the appearance because setTextAppearance can apply a text
            // color from the style.
            nameTV.setTextColor(context.getResources().getColor(R.color.gris_oscuro));
            nameTV.setText(p.first);
            valueTV.setText(p.second);

            FieldsValueStyle(valueTV);

            // Heights are known only after layout. The listener copies the name height to the
            // value so the nth value lines up with the nth name in the other column, then removes
            // itself so it runs once.
            ViewTreeObserver treeObserver = valueTV.getViewTreeObserver();
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    valueTV.setHeight(nameTV.getHeight());
                    valueTV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });

            llNames.addView(nameTV);
            llValues.addView(valueTV);
        }
    }

    public void PrintDetail(TextView tv, LinearLayout llNames, LinearLayout llValues, Callable ShowDialog) {
        tv.setText(this.getTitle());
        llNames.removeAllViews();
        llValues.removeAllViews();

        for (Pair<String, String> p : this.FieldsData) {
            TextView nameTV = new TextView(this.context);
            TextView valueTV = new TextView(this.context);

            ImageView iv = new ImageView(this.context);

            nameTV.setLayoutParams(params);
            valueTV.setLayoutParams(params);
            iv.setLayoutParams(params);

            iv.setImageResource(R.drawable.edit);

            nameTV.setMaxWidth((int) (124 * context.getResources().getDisplayMetrics().density + 0.5f));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                nameTV.setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle2);
            }

            nameTV.setTextColor(context.getResources().getColor(R.color.gris_oscuro));
            nameTV.setText(p.first);
            valueTV.setText(p.second);

            FieldsValueStyle(valueTV);

            // Same one-shot height matching as in the three-argument overload.
            valueTV.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    valueTV.setHeight(nameTV.getHeight());
                    valueTV.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            });

            llNames.addView(nameTV);
            llValues.addView(valueTV);
        }
    }

    /**
     * Both branches apply the same appearance first so the color set after it is not replaced.
     * They differ only in bold type, blue color and the click listener.
     */
    private void FieldsValueStyle(TextView valueTV) {
        if (this.mListener == null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                valueTV.setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle2);
            }
            valueTV.setTextColor(context.getResources().getColor(R.color.gris_intermedio));
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                valueTV.setTextAppearance(R.style.TextAppearance_MaterialComponents_Subtitle2);
            }
            valueTV.setTypeface(null, Typeface.BOLD);
            valueTV.setTextColor(context.getResources().getColor(R.color.colorBlue_x));
            valueTV.setOnClickListener(this.mListener);
        }
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public List<Pair<String, String>> getFieldsData() {
        return FieldsData;
    }

    public void setFieldsData(List<Pair<String, String>> fieldsData) {
        FieldsData = fieldsData;
    }
}
