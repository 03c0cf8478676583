/*
 * Butter Knife binding for BalanceExchangeActivity. The constructor finds the two inputs and the
 * button under a root view, stores them in the activity's fields and sends button clicks to
 * onViewClicked. unbind nulls those fields and detaches the listener, and it can run only once.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.ClearEditText;

public class BalanceExchangeActivity_ViewBinding implements Unbinder {
    private BalanceExchangeActivity target;
    private View buttonView;

    @UiThread
    public BalanceExchangeActivity_ViewBinding(BalanceExchangeActivity target) {
        // With no root given, the window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BalanceExchangeActivity_ViewBinding(final BalanceExchangeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view has another type, so
        // layout and fields must match.
        target.numEdt = Utils.findRequiredViewAsType(source, R.id.num_edt, "field 'numEdt'", ClearEditText.class);
        target.pwdEdt = Utils.findRequiredViewAsType(source, R.id.pwd_edt, "field 'pwdEdt'", ClearEditText.class);
        view = Utils.findRequiredView(source, R.id.button, "field 'button' and method 'onViewClicked'");
        target.button = Utils.castView(view, R.id.button, "field 'button'", Button.class);
        // The button is kept here so unbind can remove its listener.
        buttonView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not send two
        // top-up requests.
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
        BalanceExchangeActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.numEdt = null;
        target.pwdEdt = null;
        target.button = null;

        buttonView.setOnClickListener(null);
        buttonView = null;
    }
}
