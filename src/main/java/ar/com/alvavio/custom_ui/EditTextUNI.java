/*
 * An AppCompatEditText that rejects any typed or pasted chunk containing a surrogate or
 * other-symbol character, which covers most emoji. Each of the three constructors calls init,
 * which adds the filter after any filters already set on the view.
 */
package ar.com.alvavio.custom_ui;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextUNI extends AppCompatEditText {

    private static class EmojiExcludeFilter implements InputFilter {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // One matching character rejects the whole inserted range, so pasting "ok" followed by
            // an emoji inserts nothing.
            for (int index = start; index < end; index++) {
                // Emoji outside the Basic Multilingual Plane arrive as two surrogate chars, which
                // are caught as SURROGATE; single-char symbols such as a check mark are
                // OTHER_SYMBOL.
                int type = Character.getType(source.charAt(index));

                if (type == Character.SURROGATE || type == Character.OTHER_SYMBOL) {
                    return "";
                }
            }
            // Null accepts the source text unchanged.
            return null;
        }
    }

    public EditTextUNI(Context context) {
        super(context);
        init();
    }

    public EditTextUNI(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextUNI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // Set a filter for excluding emojis and other non-allowed characters, keeping the filters
        // set earlier, such as a maxLength from XML.
        InputFilter[] filters = java.util.Arrays.copyOf(getFilters(), getFilters().length + 1);
        filters[filters.length - 1] = new EmojiExcludeFilter();
        setFilters(filters);
    }
}
