// Stand-in for VerificationCodeView (com.tuo.customview; the registry does not serve it): a row of code boxes.
package com.tuo.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 验证码输入框：一排方格显示已输入的数字，输满时回调 inputComplete，删除时回调 deleteContent
 */
public class VerificationCodeView extends RelativeLayout {

    /**
     * 验证码位数
     */
    private static final int CODE_NUMBER = 4;

    private final TextView[] mBoxes = new TextView[CODE_NUMBER];
    private final EditText mEditText;
    private InputCompleteListener mInputCompleteListener;

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    /**
     * The number of boxes, their size, colours and backgrounds are fixed in code; the library
     * reads them from its icv_et_* XML attributes, which this stub ignores.
     */
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout boxes = new LinearLayout(context);
        for (int i = 0; i < CODE_NUMBER; i++) {
            GradientDrawable border = new GradientDrawable();
            border.setColor(Color.WHITE);
            border.setStroke((int) density, Color.GRAY);
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextColor(Color.BLACK);
            box.setTextSize(20);
            box.setBackground(border);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, (int) (48 * density), 1);
            lp.setMargins((int) (6 * density), 0, (int) (6 * density), 0);
            boxes.addView(box, lp);
            mBoxes[i] = box;
        }
        boxes.setId(generateViewId());
        addView(boxes, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        // 透明输入框盖在方格上，接收输入
        mEditText = new EditText(context);
        mEditText.setBackground(null);
        mEditText.setTextColor(Color.TRANSPARENT);
        mEditText.setCursorVisible(false);
        mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_NUMBER)});
        mEditText.addTextChangedListener(new TextWatcher() {
            private int before;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                before = s.length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (int i = 0; i < CODE_NUMBER; i++) {
                    mBoxes[i].setText(i < s.length() ? String.valueOf(s.charAt(i)) : "");
                }
                if (mInputCompleteListener == null) {
                    return;
                }
                if (s.length() < before) {
                    mInputCompleteListener.deleteContent();
                } else if (s.length() == CODE_NUMBER) {
                    mInputCompleteListener.inputComplete();
                }
            }
        });
        LayoutParams editLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        editLp.addRule(ALIGN_TOP, boxes.getId());
        editLp.addRule(ALIGN_BOTTOM, boxes.getId());
        addView(mEditText, editLp);
    }

    public void setInputCompleteListener(InputCompleteListener inputCompleteListener) {
        mInputCompleteListener = inputCompleteListener;
    }

    /**
     * 已输入的验证码
     */
    public String getInputContent() {
        return mEditText.getText().toString();
    }

    public interface InputCompleteListener {
        void inputComplete();

        void deleteContent();
    }
}
