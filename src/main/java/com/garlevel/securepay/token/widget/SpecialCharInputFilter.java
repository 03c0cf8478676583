package com.garlevel.securepay.token.widget;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Special character input filter
 *
 */
class SpecialCharInputFilter implements InputFilter {
    final InputEditText editText;

    /**
     * Constructor
     *
     * @param editText
     */
     SpecialCharInputFilter(final InputEditText editText) {
        this.editText = editText;

    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        for (int i = start; i < end; i++) {
            if( "/\\:*?<>|\"\n\t ".indexOf(source.charAt(i)) >= 0 )
            {
                return "";
            }
        }

       return null;
    }

}
