/*
 * Message hub screen that shows the latest announcement title, the latest in-app message title and
 * an unread-count badge. Both data requests run in onResume, so the values refresh each time the
 * user comes back from a child screen. Taps on the two rows either open a web page with the
 * announcements or open the in-app message list.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talveza.artifact.R;
import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.home.view.HtmlWebActivity;
import com.talveza.artifact.mine.impl.MessageCenterView;
import com.talveza.artifact.mine.model.MessageCenterModel;
import com.talveza.artifact.mine.model.MessageNewModel;
import com.talveza.artifact.mine.presenter.MessageCenterPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BasePresenterActivity<MessageCenterPresenter> implements MessageCenterView {

    @BindView(R.id.notice_new_tv)
    TextView noticeNewTv;
    @BindView(R.id.msg_new_tv)
    TextView msgNewTv;
    @BindView(R.id.msg_no_tv)
    TextView msgNoTv;

    @Override
    public MessageCenterPresenter setPresenter() {
        return new MessageCenterPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers the view callbacks before onResume sends the first requests.
        mPresenter.setMessageCenterView(this);
        titleManager.setTitleTxt("消息中心");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fetching here rather than in initView means a return from MessageActivity, where items
        // may have been read, shows the updated badge.
        mPresenter.getMessageCenterData(context);
        mPresenter.getNewMessage(context);
    }


    @OnClick({R.id.notice_ll, R.id.msg_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.notice_ll:
                //跳转到h5
                Map<String, Object> map = new HashMap<>();
                map.put("title", "官方公告");
                map.put("htmlUrl", UrlConfig.NOTICELIST);
                UIManager.switcher(context, map, HtmlWebActivity.class);
                break;
            case R.id.msg_ll:
                //站内信
                UIManager.switcher(context, MessageActivity.class);
                break;
        }
    }

    @Override
    public void onGetMessageCenterData(MessageCenterModel model) {
        // If the model or its notice is null, the previous text stays on screen instead of being
        // cleared.
        if(model != null) {
            if(model.getJysqNotice() != null) {
                noticeNewTv.setText(model.getJysqNotice().getTitle());
            }

        }
    }

    @Override
    public void onGetNewMessage(MessageNewModel model) {
        if(model != null) {
            // A null title leaves the old text in place, but the badge below is still updated.
            if(model.getTitle() != null) {
                msgNewTv.setText(model.getTitle());
            }
        }

        // The badge shows only for a non-zero count. For example, a count of 3 shows "3", while a
        // count of 0 or a null model hides the badge and clears its text.
        if(model != null && model.getCount() != 0) {
            msgNoTv.setVisibility(View.VISIBLE);
            // Appending "" makes the count a string, so setText treats it as text. A bare int
            // would be read as a string resource id.
            msgNoTv.setText(model.getCount() +"");
        }else {
            msgNoTv.setVisibility(View.GONE);
            msgNoTv.setText("");
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_msg_center;
    }

}
