// Stand-in for com.azimolabs.maskformatter:maskformatter (MaskFormatter), which no registry here
// serves. Only what the app calls: the TextWatcher built from a mask and the EditText it formats.
// Mask characters (one input character each): 9..0 digits up to that value, '*' any, 'W' '\W',
// 'd' '\d', 'D' '\D', 's' '\s', 'S' '\S', 'A' [A-Z], 'a' [a-z], 'Z'/'z' upper/lower letters with
// accents, '@' [a-zA-Z], '#' any letter, '%' [A-Z0-9], 'w' [a-zA-Z0-9]. Any other mask character
// is a literal that is inserted by itself. Characters that do not fit are dropped and the text
// stops at the mask's length.
package com.azimolabs.maskformatter;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class MaskFormatter implements TextWatcher {

    private static final Map<Character, Pattern> SLOTS = new HashMap<>();

    static {
        for (char c = '0'; c <= '9'; c++) {
            SLOTS.put(c, Pattern.compile(c == '0' ? "[0]" : "[0-" + c + "]"));
        }
        SLOTS.put('*', Pattern.compile("."));
        SLOTS.put('W', Pattern.compile("\\W"));
        SLOTS.put('d', Pattern.compile("\\d"));
        SLOTS.put('D', Pattern.compile("\\D"));
        SLOTS.put('s', Pattern.compile("\\s"));
        SLOTS.put('S', Pattern.compile("\\S"));
        SLOTS.put('A', Pattern.compile("[A-Z]"));
        SLOTS.put('a', Pattern.compile("[a-z]"));
        SLOTS.put('Z', Pattern.compile("[A-ZÇÀÁÂÃÈÉÊẼÌÍÎĨÒÓÔÕÙÚÛŨ]"));
        SLOTS.put('z', Pattern.compile("[a-zçáàãâéèêẽíìĩîóòôõúùũüû]"));
        SLOTS.put('@', Pattern.compile("[a-zA-Z]"));
        SLOTS.put('#', Pattern.compile("[a-zA-ZçáàãâéèêẽíìĩîóòôõúùũüûÇÀÁÂÃÈÉÊẼÌÍÎĨÒÓÔÕÙÚÛŨ]"));
        SLOTS.put('%', Pattern.compile("[A-Z0-9]"));
        SLOTS.put('w', Pattern.compile("[a-zA-Z0-9]"));
    }

    private final String mask;
    private final EditText editText;
    private boolean editing;

    public MaskFormatter(String mask, EditText editText) {
        this.mask = mask == null ? "" : mask;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editing) return;
        String formatted = format(s.toString());
        if (!formatted.equals(s.toString())) {
            editing = true;
            s.replace(0, s.length(), formatted);
            editing = false;
            if (editText != null) editText.setSelection(s.length());
        }
    }

    /** The text as the mask shapes it. */
    String format(String text) {
        StringBuilder out = new StringBuilder();
        int m = 0;
        for (int i = 0; i < text.length() && m < mask.length(); i++) {
            char c = text.charAt(i);
            // Literals of the mask are written by themselves; a typed literal is taken as that one.
            while (m < mask.length() && !SLOTS.containsKey(mask.charAt(m))) {
                out.append(mask.charAt(m));
                if (c == mask.charAt(m)) {
                    c = 0;
                    m++;
                    break;
                }
                m++;
            }
            if (c == 0 || m >= mask.length()) continue;
            if (SLOTS.get(mask.charAt(m)).matcher(String.valueOf(c)).matches()) {
                out.append(c);
                m++;
            }
        }
        return out.toString();
    }
}
