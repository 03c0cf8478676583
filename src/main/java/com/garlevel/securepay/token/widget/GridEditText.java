package com.garlevel.securepay.token.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.garlevel.securepay.token.model.PaymentSession;
import com.garlevel.securepay.token.util.ThemeHelper;

public class GridEditText extends AutoCodeEditText {
    static int cellCount = 6;
    private int gridCount = cellCount;
    private int textColor = Color.BLACK;
    private boolean password = false;
    private float rowHeight = 0;
    int maxLine = 1;
    boolean cellMode = true;
    private Context context2;

    public GridEditText(Context context) {
        super(context);
        context2 = context;
        initInput();
    }

    private int countRows(char[] text) {
        return (text.length - 1) / gridCount + 1;
    }

    private void initInput() {
        if(!PaymentSession.getVerifyCodeMode().equals("disable")){
            setFilters(new InputFilter[] {new InputFilter.LengthFilter(6)});
            setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        else{
            setFilters(new InputFilter[] {new InputFilter.LengthFilter(10)});
            setInputType(InputType.TYPE_CLASS_TEXT);
        }
        this.addTextChangedListener(new GridTextWatcher(this));
    }

    public int getGridCount() {
        return gridCount;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cellMode) {
            int width = getWidth();
            float height = 0;
            char[] chars = getText().toString().toCharArray();
            int rows = countRows(chars);

            // 限制最大行数
            if (maxLine > 0 && rows > maxLine) {
                rows = maxLine;
            }

            if (password) {
                for (int i = 0; i < chars.length; i++) {
                    chars[i] = '*';
                }
            }

            // 第一次读取高度
            if (rowHeight == 0) {
                rowHeight = getHeight();
            }
            height = rowHeight * rows;
            // 行数变化刷新高度
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            layoutParams.height = (int) height;
            setLayoutParams(layoutParams);

            float cellWidth = (float) width / gridCount;
            float cellHeight = height / (rows + 1);

            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
            paint.setColor(textColor);
            paint.setTextSize(getTextSize());
            paint.setTypeface(getTypeface());
            paint.setTextAlign(Paint.Align.CENTER);// 横向居中

            Rect rect = new Rect();
            paint.getTextBounds("1", 0, 1, rect);
            float baseY = (rect.bottom - rect.top);
            float baseX = rect.right = rect.left;

            for(int y = 0; y < rows; y++){
                for(int x = 0; x < gridCount; x++){
                    Paint paintLine = new Paint();
                    paintLine.setColor(Color.parseColor("#d7d7d7"));
                    canvas.drawLine(cellWidth * (x + 1), 0, cellWidth * (x + 1), height, paintLine);
                }
            }
            for (int y = 0; y < rows; y++) {
                for (int x = 0; x < gridCount && chars.length > x + y * gridCount; x++) {
                    canvas.drawText(String.valueOf(chars[y * gridCount + x]),
                            x * cellWidth + cellWidth/2 - baseX,
                            (y + 1) * cellHeight + baseY / 2, paint);
                }
            }
        } else {
            super.onDraw(canvas);
            if(null != this.context2){
                setBackgroundDrawable(ThemeHelper.createDrawableById(context2, 300102));
            }
        }
    }

    public void setAuthCodeListener(AuthCodeListener authCodeListener) {
        this.authCodeListener = authCodeListener;
    }

    AuthCodeListener authCodeListener = null;

    public void setCellMode(String mode) {
        cellMode = TextUtils.isEmpty(mode) || !("disable".equals(mode));
    }

    public void setGridCount(int i) {
        gridCount = i;
    }

    public void setIsPassword(boolean password) {
        this.password = password;
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
        textColor = color;
    }

    public void setmMaxLine(int max) {
        maxLine = max;
    }

}
