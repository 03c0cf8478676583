/*
 * Lists industry news with pull-to-refresh and load-more, and opens a single item when it is
 * tapped. FindPresenter fetches the data and answers through the FindView callbacks: onGetNewsData
 * replaces or extends the adapter's list, and onOneNew opens OneNewActivity. The page field holds
 * the next page number to request. A refresh resets it to 1, and it grows only after a non-empty
 * result.
 */
package com.talveza.artifact.home.view;

import android.widget.ListView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.base.BasePresenterActivity;
import com.talveza.artifact.common.manager.UIManager;
import com.talveza.artifact.find.adapter.IndustryConsultAdapter;
import com.talveza.artifact.find.impl.FindView;
import com.talveza.artifact.find.model.NewsModel;
import com.talveza.artifact.find.model.OneNewModel;
import com.talveza.artifact.find.presenter.FindPresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewsListActivity extends BasePresenterActivity<FindPresenter> implements FindView {

    @BindView(R.id.lv)
    ListView lv;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private IndustryConsultAdapter adapter;
    private int page = 1;

    @Override
    protected int getLayoutRes() {
        return R.layout.activity_news_list;
    }

    @Override
    protected void initView() {
        super.initView();
        // Registered before the first getAllNews call below, so its result reaches onGetNewsData.
        mPresenter.setFindView(this);
        titleManager.setTitleTxt("行业资讯");
        titleManager.setLeftLayout(0, R.mipmap.back_left_img);

        adapter = new IndustryConsultAdapter(context, true);
        lv.setAdapter(adapter);
        adapter.setListener(new IndustryConsultAdapter.OnClickListener() {
            @Override
            public void onClick(int type, String id) {
                mPresenter.getOneNews(context, id);
            }
        });
        lv.setFocusable(false);

        refresh.setEnableLoadMore(true);
        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Resetting to 1 makes onGetNewsData replace the list. finishRefresh(2000) closes
                // the header after 2000 ms whether or not data has arrived.
                page = 1;
                mPresenter.getAllNews(context, page);
                refreshLayout.finishRefresh(2000);
            }
        });
        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // Requests the page after the last one received: after the first load, page is 2.
                mPresenter.getAllNews(context, page);
                refreshLayout.finishLoadMore(2000);
            }
        });
        mPresenter.getAllNews(context, page);
    }

    @Override
    public FindPresenter setPresenter() {
        return new FindPresenter(context);
    }

    @Override
    public void onGetNewsData(NewsModel data) {
        if (data != null && data.getList() != null && data.getList().size() > 0) {
            // Page 1 replaces the list; later pages are added to the adapter's current list, which
            // is then set back.
            if (page == 1) {
                adapter.setDates(data.getList());
            } else {
                List<NewsModel.News> dates = adapter.getDates();
                dates.addAll(data.getList());
                adapter.setDates(dates);
            }
            // Advanced only here, so an empty or failed load-more asks for the same page again
            // next time.
            page++;
            adapter.notifyDataSetChanged();
        } else if (page == 1 && data != null && data.getList() != null) {
            adapter.setDates(data.getList());
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onOneNew(OneNewModel data) {
        Map<String, Object> map = new HashMap<>();
        // data.getList() here is a single item; its content is passed under "htmlUrl" and its
        // title under "title".
        map.put("title", data.getList().getTitle());
        map.put("htmlUrl", data.getList().getContent());
        UIManager.switcher(context, map, OneNewActivity.class);
    }

    @Override
    public void onGetDataLoading(boolean isLoading) {

    }

    @Override
    public void onNetLoadingFail() {

    }

}
