/*
 * Connects AppSettingActivity to its layout. The constructor fills the version text, the update
 * hint and the update text fields, and routes the update text's clicks to onViewClicked. unbind
 * clears the three fields and removes that listener. It may be called only once.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;

public class AppSettingActivity_ViewBinding implements Unbinder {
    private AppSettingActivity target;

    private View checkUpdateTvView;

    @UiThread
    public AppSettingActivity_ViewBinding(AppSettingActivity target) {
        // Views are found under the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
        this.target = target;

        target.versionTv = (TextView) Utils.findRequiredViewAsType(source, R.id.version_tv, "field 'versionTv'", TextView.class);
        target.updateVersionTv = (TextView) Utils.findRequiredViewAsType(source, R.id.update_version_tv, "field 'updateVersionTv'", TextView.class);

        // The update text is both a field and a click target, so the view is found once and cast.
        // It is kept in checkUpdateTvView so unbind can remove its listener.
        View view = Utils.findRequiredView(source, R.id.check_update_tv, "field 'checkUpdateTv' and method 'onViewClicked'");
        target.checkUpdateTv = (TextView) Utils.castView(view, R.id.check_update_tv, "field 'checkUpdateTv'", TextView.class);
        checkUpdateTvView = view;
        // Quick repeat taps are debounced, so the update dialog is not requested twice in a row.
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
        AppSettingActivity target = this.target;
        // After the first unbind target is null, so calling it again throws.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.versionTv = null;
        target.updateVersionTv = null;
        target.checkUpdateTv = null;

        checkUpdateTvView.setOnClickListener(null);
        checkUpdateTvView = null;
    }
}
