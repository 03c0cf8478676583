/*
 * Connects MallActualActivity to its layout. The constructor looks up each required view by id,
 * casts it and stores it in the matching activity field, then puts click listeners on the address
 * row and the buy button that forward to onViewClicked. unbind undoes this by nulling those fields
 * and detaching both listeners, and it may run only once per binding.
 */
package com.talveza.artifact.mall.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talveza.artifact.R;
import com.talveza.artifact.widget.ClearEditText;

public class MallActualActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which marks the binding as already released.
     */
    private MallActualActivity target;

    /**
     * Kept only so that unbind can remove the listeners attached to these views.
     */
    private View view2131296339;
    private View view2131296404;

    @UiThread
    public MallActualActivity_ViewBinding(MallActualActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be in place.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MallActualActivity_ViewBinding(final MallActualActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException naming the field when the id is
        // missing or the view has another type.
        target.selectAddressTv = Utils.findRequiredViewAsType(source, R.id.select_address_tv, "field 'selectAddressTv'", TextView.class);
        target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.phone_tv, "field 'phoneTv'", TextView.class);
        target.addressDetailTv = Utils.findRequiredViewAsType(source, R.id.address_detail_tv, "field 'addressDetailTv'", TextView.class);
        target.goodsImg = Utils.findRequiredViewAsType(source, R.id.goods_img, "field 'goodsImg'", ImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", TextView.class);
        target.title1Tv = Utils.findRequiredViewAsType(source, R.id.title1_tv, "field 'title1Tv'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvZero = Utils.findRequiredViewAsType(source, R.id.tvZero, "field 'tvZero'", TextView.class);
        target.buyNumTv = Utils.findRequiredViewAsType(source, R.id.buyNumTv, "field 'buyNumTv'", TextView.class);
        target.totalMoneyTv = Utils.findRequiredViewAsType(source, R.id.total_money_tv, "field 'totalMoneyTv'", TextView.class);
        target.remarkEdt = Utils.findRequiredViewAsType(source, R.id.remark_edt, "field 'remarkEdt'", ClearEditText.class);
        target.kdMoneyTv = Utils.findRequiredViewAsType(source, R.id.kd_money_tv, "field 'kdMoneyTv'", TextView.class);
        target.ivAddress = Utils.findRequiredViewAsType(source, R.id.ivAddress, "field 'ivAddress'", ImageView.class);
        target.kdMoney = Utils.findRequiredViewAsType(source, R.id.kd_mongy_tv, "field 'kdMoney'", TextView.class);
        target.imgjifen = Utils.findRequiredViewAsType(source, R.id.img_jifen, "field 'imgjifen'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.address_ll, "method 'onViewClicked'");
        view2131296339 = view;
        // DebouncingOnClickListener drops taps that arrive before the previous click is handled,
        // so a quick double tap on buy_btn reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.buy_btn, "method 'onViewClicked'");
        view2131296404 = view;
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
        MallActualActivity target = this.target;
        // A second call throws here instead of working on fields that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.selectAddressTv = null;
        target.nameTv = null;
        target.phoneTv = null;
        target.addressDetailTv = null;
        target.goodsImg = null;
        target.titleTv = null;
        target.title1Tv = null;
        target.tvPrice = null;
        target.tvZero = null;
        target.buyNumTv = null;
        target.totalMoneyTv = null;
        target.remarkEdt = null;
        target.kdMoneyTv = null;
        target.ivAddress = null;
        target.kdMoney = null;
        target.imgjifen = null;
        // Removing the listeners stops these views from holding on to the activity through the
        // anonymous classes.
        view2131296339.setOnClickListener(null);
        view2131296339 = null;
        view2131296404.setOnClickListener(null);
        view2131296404 = null;
    }
}
