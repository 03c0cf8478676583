/*
 * Lists in-app messages with pull-to-refresh and marks them as read. The presenter fetches data
 * and calls back onGetMessageData with the list and onGetUpdateMessage after a read update. Every
 * update triggers a fresh list load. The adapter tracks a per-item state, which is cleared on tap
 * and set again for the last tapped position on refresh.
 */
package com.talveza.artifact.mine.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.TitleManager;
import com.talveza.artifact.mine.adapter.MessageListAdapter;
import com.talveza.artifact.mine.impl.MessageListView;
import com.talveza.artifact.mine.model.MessageListModel;
import com.talveza.artifact.mine.presenter.MessageListPresenter;

/**
 * 站内消息列表
 */
public class MessageActivity extends BasePresenterActivity<MessageListPresenter> implements MessageListView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.no_data_ll)
    LinearLayout noDataLl;
    private MessageListAdapter adapter;
    /**
     * Index of the last tapped item; it starts at 0 and is reused on refresh to set that row's
     * state in the adapter again.
     */
    private int pos = 0;

    @Override
    public MessageListPresenter setPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Registers this activity as the presenter's callback target before any request is made,
        // so the first responses have somewhere to go.
        mPresenter.setMessageListView(this);
        titleManager.setTitleTxt("站内信");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);
        // The right title action requests the mark-all update, and its response arrives in
        // onGetUpdateMessage, which reloads the list.
        titleManager.setRightTxt(R.string.all_read);
        titleManager.setRightLayoutListener(new TitleManager.RightLayoutListener() {
            @Override
            public void rightOnListener() {
                mPresenter.getUpdateMessageData();
            }
        });
        // Only pull-down refresh is enabled; the whole list comes back in one response, so there
        // is no paging.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                mPresenter.getMessageListData();
                // Reapplies state at pos only when data exists, so a refresh before any data has
                // loaded does not index into an empty list.
                if (adapter.getDates() != null && adapter.getDates().size() > 0) {
                    adapter.setStates(pos);
                }
                // Ends the refresh animation 2000 ms after the pull, whether or not the request
                // has returned by then.
                refreshLayout.finishRefresh(2000);
            }
        });

        // The adapter is created before the first load and before any refresh can fire, because
        // both the refresh listener and onGetMessageData use it.
        adapter = new MessageListAdapter(context);
        lv.setAdapter(adapter);
        mPresenter.getMessageListData();
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clears the tapped row's state and redraws the list before the read request goes
                // out, so the change shows at once.
                transfer(position);
                pos = position;
                // Only an item whose status is exactly "0" sends the single-item update. A null
                // status or any other value, such as "1", sends no request.
                if (adapter.getDates() != null && adapter.getDates().size() > 0 &&
                        ((MessageListModel.MessageList) adapter.getItem(position)).getMessStatus() != null
                        && ((MessageListModel.MessageList) adapter.getItem(position)).getMessStatus().equals("0")) {
                    mPresenter.getUpdateOneMessageData(((MessageListModel.MessageList) adapter.getItem(position)).getId());
                }
            }
        });
    }

    private void transfer(int position) {
        adapter.clearStates(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onGetMessageData(MessageListModel model) {
        // An empty list shows the no-data layout and hides the refresh layout. The adapter keeps
        // whatever it showed before, because setDates is called only in the non-empty branch.
        if (model.getList().size() <= 0) {
            noDataLl.setVisibility(View.VISIBLE);
            refresh.setVisibility(View.GONE);
        } else {
            noDataLl.setVisibility(View.GONE);
            refresh.setVisibility(View.VISIBLE);
            adapter.setDates(model.getList());
        }
    }

    @Override
    public void onGetUpdateMessage(BaseModel model) {
        // Any update, whether one item or all, is followed by a full reload, so the statuses on
        // screen come from the server.
        mPresenter.getMessageListData();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_msg_list;
    }

}
