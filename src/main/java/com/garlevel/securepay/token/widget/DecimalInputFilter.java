package com.garlevel.securepay.token.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Numeric or decimal input filter
 *
 */
class DecimalInputFilter implements InputFilter {

    final InputEditText editText;

    /**
     * Constructor
     *
     * @param editText
     */
    DecimalInputFilter(final InputEditText editText) {
        this.editText = editText;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        if ("".equals(source.toString())) {
            return null;
        }
        String dValue = dest.toString();
        String[] splitArray = dValue.split("\\.");
        if (splitArray.length > 1 && dstart > dValue.indexOf('.')) {
            String dotValue = splitArray[1];
            int diff = dotValue.length() + 1 - 2;
            if (diff > 0) {
                return source.subSequence(start, end - diff);
            }
        }
        return null;
    }

}
