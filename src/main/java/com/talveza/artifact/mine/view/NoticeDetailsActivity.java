/*
 * Shows one notice's title, time and HTML body, all read from the launching intent's "title",
 * "time" and "content" extras.
 */
package com.talveza.artifact.mine.view;

import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import butterknife.BindView;

import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseActivity;

/**
 * - @Describe 公告详情
 */

public class NoticeDetailsActivity extends BaseActivity {
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;

    @Override
    protected void initView() {
        super.initView();
        titleManager.setTitleTxt("公告详情");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        titleTv.setText(getIntent().getStringExtra("title"));
        timeTv.setText(getIntent().getStringExtra("time"));
        // From API 24 the flags form of Html.fromHtml is used, with FROM_HTML_MODE_LEGACY and no
        // image getter or tag handler. Older versions use the one-argument form. In both cases the
        // content is wrapped in an HTML element before parsing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentTv.setText(Html.fromHtml("<HTML>" + getIntent().getStringExtra("content") + "</HTML>", Html.FROM_HTML_MODE_LEGACY, null, null));
        } else {
            contentTv.setText(Html.fromHtml("<HTML>" + getIntent().getStringExtra("content") + "</HTML>"));
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_notice_details;
    }
}
