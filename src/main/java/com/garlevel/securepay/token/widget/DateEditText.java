package com.garlevel.securepay.token.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import com.garlevel.securepay.token.model.UiText;
import com.garlevel.securepay.token.widget.dialog.DatePickerDialogFactory;

/**
 * Date picker edit
 *
 */
public class DateEditText extends TextView implements View.OnClickListener {
    private final Calendar calendar = Calendar.getInstance();
    private Dialog dialog;

    private Context context;

    public DateEditText(Context context) {
        super(context);
        this.context = context;
        initListeners();
    }

    /**
     * 设置监听器
     */
    private void initListeners() {
        setOnFocusChangeListener(new DateFocusChangeListener(this));
        addTextChangedListener(new DateTextWatcher(this));

        setOnClickListener(this);
    }

    /**
     * 传入一个数字，返回一个前补零的2位数
     *
     * @param input 入参
     * @return 返回前补零的2位数
     */
    public String padTwoDigits(int input) {
        return input < 10 ? "0" + input : "" + input;
    }

    /**
     * 显示日期选择器
     */
    public void showPicker() {
        if (context == null) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            return;
        }

        String digits = getDigits();
        int year;
        int month;
        if (digits == null || digits.isEmpty()) {
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH) + 1;
        } else {
            year = getYear();
            month = getMonth();
        }
        dialog = DatePickerDialogFactory.createDatePickerDialog(context, year,
            month, new DatePickListener(this));
    }

    /**
     * 设置输入框日期，早于当前年月时使用当前年月
     *
     * @param year  年
     * @param month 月
     */
    public void setDate(int year, int month) {
        String monthStr = padTwoDigits(month);
        String yearStr = "" + year;
        String currentMonth = padTwoDigits(calendar.get(Calendar.MONTH) + 1);
        String currentYear = "" + calendar.get(Calendar.YEAR);
        String current = currentYear + currentMonth;
        if (Integer.parseInt(yearStr + monthStr) < Integer.parseInt(current)) {
            monthStr = currentMonth;
            yearStr = currentYear;
        }
        setText(String.format(Locale.getDefault(), UiText.expiryFormat,
            monthStr, yearStr));

    }

    /**
     * 获得去掉空格的日期文本
     *
     * @return 去掉空格的日期文本
     */
    public String getDigits() {
        CharSequence text = getText();
        if (text == null || text.length() < 0) {
            return null;
        }
        return text.toString().replace(" ", "");
    }

    /**
     * 获得月
     *
     * @return 获得月
     */
    public int getMonth() {
        String digits = getDigits();
        return Integer.parseInt(digits.substring(0, digits.indexOf("月")));
    }

    /**
     * 获得年月
     *
     * @return 返回年月
     */
    public String getValidString() {
        String digits = getDigits();
        return digits.substring(digits.length() - 3, digits.length() - 1)
            + digits.substring(0, 2);
    }

    /**
     * 获得年
     *
     * @return 返回年
     */
    public int getYear() {
        String digits = getDigits();
        return Integer.parseInt(digits.substring(digits.length() - 5,
            digits.length() - 1));
    }

    @Override
    public void onClick(View arg0) {
        showPicker();
    }
}
