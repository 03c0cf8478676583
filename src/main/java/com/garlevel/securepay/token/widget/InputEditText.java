package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.MotionEvent;
import android.widget.EditText;

import com.garlevel.securepay.token.util.ThemeHelper;

public class InputEditText extends EditText {

    private Drawable clearDrawable;
    private Drawable leftDrawable;
    private Drawable disabledClearDrawable;
    private Rect bounds;
    private InputFilter decimalFilter = new DecimalInputFilter(this);
    private InputFilter specialCharFilter = new SpecialCharInputFilter(this);


    public InputEditText(Context context) {
        super(context);
        initClearDrawable(context);
        initialize(context);
    }


    public InputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearDrawable(context);
        initialize(context);
    }


    private void initClearDrawable(Context context) {

        setCompoundDrawablesWithIntrinsicBounds(null, null, ThemeHelper.createDrawableById(context, 300115), null);
    }
    /**
     * Constructor
     *
     * @param context
     * @param attrs
     * @param defStyle
     */


    public InputEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        initClearDrawable(context);
        initialize(context);
    }
    private void initialize(Context context) {
        this.setLongClickable(false);

        if (ThemeHelper.supportsSelectionActionMode()) {
            setCustomSelectionActionModeCallback(new NoSelectionActionModeCallback(this));
            setTextIsSelectable(false);
        }

        setEditTextDrawable(context);

        addTextChangedListener(new ClearDrawableTextWatcher(this, context));

        int inputType = getInputType();
        // Numeric or decimal input
        if (inputType == (InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL)) {
            setFilters(new InputFilter[] { decimalFilter, new InputFilter.LengthFilter(15) });
        } else if (inputType == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
            setFilters(new InputFilter[] { specialCharFilter, new InputFilter.LengthFilter(20) });
        }
    }

    final void setEditTextDrawable(Context context) {
        if (getText().toString().length() == 0 || !this.isFocused()) {
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, clearDrawable, null);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();

        leftDrawable = null;
        clearDrawable = null;
        bounds = null;

    }

    @Override
    protected void onCreateContextMenu(ContextMenu menu) {
        super.onCreateContextMenu(menu);
        menu.clear();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (focused) {
            if (getHint() != null) {
                setTag(getHint().toString());
                setHint("");
            }
        } else if (getTag() != null) {
            setHint(getTag().toString());
        }

        if (focused && getText().toString().length() > 0) {
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, clearDrawable, null);
        } else {
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearDrawable != null
            && event.getAction() == MotionEvent.ACTION_UP
            && isFocused()) {

            bounds = clearDrawable.getBounds();
            final int x = (int) event.getX();
            if (x > (getWidth() - bounds.width() * 3)) {
                setText("");
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setCompoundDrawablesWithIntrinsicBounds(Drawable left, Drawable top, Drawable right, Drawable bottom) {
        super.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);

        if (right != null && isEnabled()) {
            clearDrawable = right;
        } if (left != null) {
            leftDrawable = left;
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);

        if (!isEnabled()) {
            if (clearDrawable != null) {
                disabledClearDrawable = clearDrawable;
            }
            clearDrawable = null;
            this.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        } else if (clearDrawable == null && disabledClearDrawable != null) {
            clearDrawable = disabledClearDrawable;
            setEditTextDrawable(getContext());
        }
    }

}
