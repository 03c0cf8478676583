/*
 * Connects AddressAddActivity to its layout. The constructor finds each required view by id, casts
 * it and stores it in the matching activity field. The delete row's click is routed to
 * onViewClicked. unbind reverses all of this by clearing the fields and removing the listener. It
 * must be called at most once.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.ClearAutoEditText;
import com.talveza.artifact.widget.ClearEditText;

public class AddressAddActivity_ViewBinding implements Unbinder {
    private AddressAddActivity target;

    private View deleteLlView;

    @UiThread
    public AddressAddActivity_ViewBinding(AddressAddActivity target) {
        // Uses the window's decor view as the root for finding views by id.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddressAddActivity_ViewBinding(final AddressAddActivity target, View source) {
        this.target = target;

        target.nameEdt = (ClearEditText) Utils.findRequiredViewAsType(source, R.id.name_edt, "field 'nameEdt'", ClearEditText.class);
        target.phoneEdt = (ClearEditText) Utils.findRequiredViewAsType(source, R.id.phone_edt, "field 'phoneEdt'", ClearEditText.class);
        target.addressEdt = (ClearAutoEditText) Utils.findRequiredViewAsType(source, R.id.address_edt, "field 'addressEdt'", ClearAutoEditText.class);
        target.checkBox = (CheckBox) Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);

        // The delete row serves as both a field and a click target, so it is looked up once and
        // then cast. It is also kept in deleteLlView so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.delete_ll, "field 'deleteLl' and method 'onViewClicked'");
        target.deleteLl = (LinearLayout) Utils.castView(view, R.id.delete_ll, "field 'deleteLl'", LinearLayout.class);
        deleteLlView = view;
        // The debouncing listener ignores a click that arrives right after another one, so rapid
        // taps cannot open the confirm dialog twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddressAddActivity target = this.target;
        // target is cleared on the first call, so a second unbind fails here instead of nulling
        // fields again.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nameEdt = null;
        target.phoneEdt = null;
        target.addressEdt = null;
        target.checkBox = null;
        target.deleteLl = null;

        deleteLlView.setOnClickListener(null);
        deleteLlView = null;
    }
}
