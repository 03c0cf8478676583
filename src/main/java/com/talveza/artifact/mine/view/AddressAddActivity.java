/*
 * Lets the user add a new delivery address or edit an existing one, based on the "isModify" extra.
 * A value of "1" puts the screen in edit mode: the fields are filled from the id, name, phone,
 * address and isDefault extras, and the delete row is shown. The title's right-hand save text
 * hides the keyboard, checks the form and asks the presenter to add or modify the address. The
 * delete row asks for confirmation before asking the presenter to delete. Each presenter callback
 * shows a toast and finishes the screen.
 */
package com.talveza.artifact.mine.view;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.DialogManager;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.utils.AppUtils;
import com.talveza.artifact.common.utils.StringUtils;
import com.talveza.artifact.mine.impl.AddressAddView;
import com.talveza.artifact.mine.presenter.AddressAddPresenter;
import com.talveza.artifact.widget.ClearAutoEditText;
import com.talveza.artifact.widget.ClearEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 添加新地址
 */
public class AddressAddActivity extends BasePresenterActivity<AddressAddPresenter> implements AddressAddView {

    @BindView(R.id.name_edt)
    ClearEditText nameEdt;
    @BindView(R.id.phone_edt)
    ClearEditText phoneEdt;
    @BindView(R.id.address_edt)
    ClearAutoEditText addressEdt;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.delete_ll)
    LinearLayout deleteLl;

    /**
     * Backing list for the address field's dropdown adapter; it is created empty in initView
     * before the adapter is built over it.
     */
    private List<String> addressLists;

    /**
     * All are strings taken from the intent. In add mode id stays null, so onViewClicked's
     * emptiness check never opens the delete dialog.
     */
    private String isModify, id = null, name = null, phone = null, address = null, isDefault = null;

    @Override
    public AddressAddPresenter setPresenter() {
        return new AddressAddPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();

        // Registers this activity as the target of the presenter's onGetAddressAdd,
        // onGetAddressModify and onGetAddressDelete callbacks.
        mPresenter.setAddressAddView(this);

        addressLists = new ArrayList<>();
        //接收传值
        Intent intent = getIntent();
        if (intent != null) {
            isModify = intent.getStringExtra("isModify");

            // Only exactly "1" fills the form. The title below shows the add text only for exactly
            // "0" and the edit text for any other value.
            if (isModify.equals("1")) {

                id = intent.getStringExtra("id");
                name = intent.getStringExtra("name");
                phone = intent.getStringExtra("phone");
                address = intent.getStringExtra("address");
                isDefault = intent.getStringExtra("isDefault");

                nameEdt.setText(name);
                phoneEdt.setText(phone);
                addressEdt.setText(address);

                // Puts the cursor after the filled-in text, so the user edits from the end.
                nameEdt.setSelection(Objects.requireNonNull(nameEdt.getText()).length());
                phoneEdt.setSelection(Objects.requireNonNull(phoneEdt.getText()).length());
                addressEdt.setSelection(addressEdt.getText().length());

                // An isDefault of "1" ticks the box; any other value leaves it unticked.
                checkBox.setChecked(isDefault.equals("1"));

                deleteLl.setVisibility(View.VISIBLE);
            } else {
                deleteLl.setVisibility(View.GONE);
            }
        }

        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        titleManager.setTitleTxt(isModify.equals("0") ? "添加新地址" : "编辑地址");
        // Save runs addOrModifyAddress(false) only when isModify is "0"; every other value sends a
        // modify request.
        titleManager.setRightTxt(R.string.save, 14, R.color._4e71ff, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUtils.hintKbTwo(context);

                if (isModify.equals("0")) {
                    addOrModifyAddress(false);
                } else {
                    addOrModifyAddress(true);
                }
            }
        });

        // This runs after the intent branch, so it decides the delete row's final visibility:
        // hidden only for "0".
        deleteLl.setVisibility(isModify.equals("0") ? View.GONE : View.VISIBLE);

        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_dropdown_item_1line, addressLists);
        addressEdt.setAdapter(arrayAdapter);
        // With a threshold of 2, the dropdown starts filtering only after the user has typed two
        // characters.
        addressEdt.setThreshold(2);

        addressEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: name, then
     * phone, then address. The phone must be exactly 11 characters after trimming, so "1380013800"
     * (10 characters) fails. All values are sent trimmed, and the checkbox is sent as "1" or "0".
     * The parameter hides the isModify field.
     */
    private void addOrModifyAddress(boolean isModify) {
        if (StringUtils.isEmpty(Objects.requireNonNull(nameEdt.getText()).toString().trim())) {
            ToastManager.showToast(context, "请输入收货人");
        } else if (StringUtils.isEmpty(Objects.requireNonNull(phoneEdt.getText()).toString().trim()) || phoneEdt.getText().toString().trim().length() != 11) {
            ToastManager.showToast(context, "请输入正确的手机号码");
        } else if (StringUtils.isEmpty(addressEdt.getText().toString().trim())) {
            ToastManager.showToast(context, "请输入收货地址");
        } else {
            if (!isModify) {
                mPresenter.getAddressAddData(context, nameEdt.getText().toString().trim(),
                        phoneEdt.getText().toString().trim(), addressEdt.getText().toString().trim(),
                        checkBox.isChecked() ? "1" : "0");
            } else {
                // The modify request also carries the id received from the intent.
                mPresenter.getAddressModifyData(context, id, nameEdt.getText().toString().trim(),
                        phoneEdt.getText().toString().trim(), addressEdt.getText().toString().trim(),
                        checkBox.isChecked() ? "1" : "0");
            }
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_add_address;
    }

    @OnClick(R.id.delete_ll)
    public void onViewClicked() {
        // Without an id there is nothing to delete, so the click is ignored. Cancelling the dialog
        // does nothing.
        if (!StringUtils.isEmpty(id)) {
            DialogManager.showHintDialog(context, "确定删除地址吗？", new DialogManager.IOnClickListener() {
                @Override
                public void onConfirm() {


                    mPresenter.getAddressDelete(context, id);
                }

                @Override
                public void onCancel() {

                }
            });
        }
    }

    @Override
    public void onGetAddressAdd(BaseModel model) {
        // Finishing returns to the list screen, which reloads its data in onResume.
        ToastManager.showToast(context, "添加成功");

        finish();
    }

    @Override
    public void onGetAddressModify(BaseModel model) {
        ToastManager.showToast(context, "修改成功");

        finish();
    }

    @Override
    public void onGetAddressDelete(BaseModel model) {
        ToastManager.showToast(context, "删除成功");

        finish();
    }
}
