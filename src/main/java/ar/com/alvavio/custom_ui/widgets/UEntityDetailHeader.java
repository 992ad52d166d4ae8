/*
 * A header view that inflates u_entity_detail_header into itself and reads colour, icon, text
 * colour and name from XML attributes. It applies them to a colour swatch, an icon and a text row.
 * init must inflate before initComponents looks up the child views, and the three setters rely on
 * those lookups. Only the attribute-set constructor exists, so the view is built from layout XML.
 */
package ar.com.alvavio.custom_ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import ar.com.alvavio.custom_ui.CommonUtils;
import ar.com.alvavio.custom_ui.R;

public class UEntityDetailHeader extends LinearLayout {

    private View stateColor;
    private ImageView stateIcon;
    private LinearLayout listRowData;

    /**
     * Indices into the UEntityDetailHeader styleable read in init.
     */
    int idxStateColor = R.styleable.UEntityDetailHeader_stateColor;
    int idxStateName = R.styleable.UEntityDetailHeader_stateName;
    int idxStateIcon = R.styleable.UEntityDetailHeader_stateIcon;
    int idxTextColor = R.styleable.UEntityDetailHeader_textColor;

    public UEntityDetailHeader(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        init(context, attributeSet);
    }

    private void init(Context context, AttributeSet attributeSet) {
        inflate(context, R.layout.u_entity_detail_header, this);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet,
                R.styleable.UEntityDetailHeader);

        // Missing colours read as 0, and a text colour of 0 makes addTextView use gris_oscuro.
        int stateColor = typedArray.getColor(idxStateColor, 0);
        int stateIcon = typedArray.getResourceId(idxStateIcon, 0);
        int textColor = typedArray.getColor(idxTextColor, 0);
        // stateName must be set in XML, because toString is called on it below.
        CharSequence stateName = typedArray.getText(idxStateName);

        // Every attribute has already been copied into locals, so the array can be released before
        // the views are touched.
        typedArray.recycle();

        initComponents();
        setStateColor(stateColor);
        setStateIcon(stateIcon);
        setStateName(stateName.toString(), textColor);
    }

    private void initComponents() {
        stateColor = findViewById(R.id.state_color);
        stateIcon = findViewById(R.id.state_icon);
        listRowData = findViewById(R.id.list_row_data);
    }

    /**
     * The state_color background must be a GradientDrawable for this cast; setColor fills it with
     * the given colour.
     */
    private void setStateColor(int color) {
        ((GradientDrawable)stateColor.getBackground()).setColor(color);
    }

    /**
     * Each call appends another TextView to listRowData rather than replacing one; init calls it
     * once.
     */
    private void setStateName(String stateName, int textColor) {
        CommonUtils.addTextView(getContext(), listRowData, stateName, textColor,
                R.style.TextAppearance_MaterialComponents_Subtitle2);
    }

    private void setStateIcon(int stateResource) {
        stateIcon.setImageResource(stateResource);
    }
}
