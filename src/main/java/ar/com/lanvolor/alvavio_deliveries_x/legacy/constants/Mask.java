/*
 * Formats EditText input as the user types. insert returns a TextWatcher that strips separators
 * and rebuilds the text against a mask, where '#' takes one typed character and any other
 * character is a literal. The watcher writes the result back with setText, which fires
 * onTextChanged again. An isUpdating flag skips that echo and records the stripped text as the
 * baseline for the next edit.
 */
package ar.com.lanvolor.alvavio_deliveries_x.legacy.constants;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

public abstract class Mask {
    /**
     * Removes '.', '-', '/', '(' and ')'; any other literal a mask adds is kept in the text.
     */
    private static String unmask(String s) {
        return s
                .replaceAll("[.]", "")
                .replaceAll("[-]", "")
                .replaceAll(Pattern.quote("/"), "")
                .replaceAll("[(]", "")
                .replaceAll("[)]", "");
    }

    public static TextWatcher insert(final String mask, final EditText ediTxt) {
        return new TextWatcher() {
            boolean isUpdating;
            String old = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String str = Mask.unmask(s.toString());
                String mascara = "";
                if (isUpdating) {
                    old = str;
                    isUpdating = false;
                    return;
                }
                int i = 0;
                // Example with mask "##/##", old "1" and new str "12": the loop emits 1, then 2,
                // then the literal '/' because the text grew, then stops at charAt(2), giving
                // "12/".
                for (char m : mask.toCharArray()) {
                    // Literals are added only while the text grows. On deletion every mask
                    // position, literal or not, takes the next character, so a separator is not
                    // put back after a backspace.
                    if (m != '#' && str.length() > old.length()) {
                        mascara += m;
                        continue;
                    }
                    // charAt past the end throws, which ends the loop once the typed characters
                    // run out.
                    try {
                        mascara += str.charAt(i);
                    } catch (Exception e) {
                        break;
                    }
                    i++;
                }
                isUpdating = true;
                ediTxt.setText(mascara);
                // Puts the cursor after the rebuilt text.
                ediTxt.setSelection(mascara.length());
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        };
    }
}
