/*
 * Activity with an address label and a station ListView bound through ButterKnife, plus fields for
 * a NearOilStationAdapter and a list of NearOilStationModel; getLayoutRes returns 0 as its layout
 * resource id.
 */
package com.talveza.artifact.mall.view;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;
import com.talveza.artifact.mall.adapter.NearOilStationAdapter;
import com.talveza.artifact.mall.model.NearOilStationModel;

import java.util.List;

/**
 * @Title: NearOilStationActivity
 */
public class NearOilStationActivity extends BaseActivity {

    @BindView(R.id.address_tv)
    TextView addressTv;
    @BindView(R.id.lv)
    ListView lv;

    private NearOilStationAdapter adapter;
    private List<NearOilStationModel> list;

    @Override
    protected int getLayoutRes() {
        return 0;
    }
}
