package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.ClearEditText;

public class AddOilCardActivity_ViewBinding implements Unbinder {
    private AddOilCardActivity target;
    private View shRlView;
    private View syRlView;
    private View buttonView;

    @UiThread
    public AddOilCardActivity_ViewBinding(AddOilCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddOilCardActivity_ViewBinding(final AddOilCardActivity target, View source) {
        this.target = target;

        View view;
        target.shCheckImg = Utils.findRequiredViewAsType(source, R.id.sh_check_img, "field 'shCheckImg'", ImageView.class);
        target.syCheckImg = Utils.findRequiredViewAsType(source, R.id.sy_check_img, "field 'syCheckImg'", ImageView.class);
        target.numEdt = Utils.findRequiredViewAsType(source, R.id.num_edt, "field 'numEdt'", ClearEditText.class);
        target.nameEdt = Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", ClearEditText.class);
        target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.sh_rl, "method 'onViewClicked'");
        shRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.sy_rl, "method 'onViewClicked'");
        syRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
        buttonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddOilCardActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.shCheckImg = null;
        target.syCheckImg = null;
        target.numEdt = null;
        target.nameEdt = null;
        target.phoneEdt = null;
        target.button = null;

        shRlView.setOnClickListener(null);
        shRlView = null;

        syRlView.setOnClickListener(null);
        syRlView = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
