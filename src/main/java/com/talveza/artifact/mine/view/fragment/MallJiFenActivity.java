/*
 * Shows the user's point value together with a list that MallPresenter fills. onCreate runs three
 * steps in order. inint finds the views and wires the back, right-text and refresh handlers.
 * intview creates the adapter and starts the presenter load. initview then fetches the point value
 * with Retrofit and hands the response to chend, which writes it into tvIntegral on the UI thread.
 * The refresh and load-more handlers only close their indicators and send no request.
 */
package com.talveza.artifact.mine.view.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.talveza.artifact.R;
import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.net.NetService;
import com.talveza.artifact.login.view.MainActivity;
import com.talveza.artifact.mine.adapter.HomeRecyclerViewAdapter;
import com.talveza.artifact.mine.adapter.JiFenjavabean;
import com.talveza.artifact.mine.presenter.MallPresenter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class MallJiFenActivity extends Activity {
    private ListView recycler;
    private ImageView img;
    private TextView text,inter;
    private SmartRefreshLayout refresh;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout);

        // This must run first, because intview and chend use recycler and inter, which it assigns.
        inint();
        // "1" goes to getHomeData as its second argument, the same value initview sends with
        // getMessageJF.
        intview("1");
        initview();
    }

    private void initview() {
        // Each call builds a new Retrofit client whose base URL comes from ServiceConfig, and Gson
        // turns the JSON body into JiFenjavabean.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ServiceConfig.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        NetService service = retrofit.create(NetService.class);
        Call<JiFenjavabean> call = service.getMessageJF(BaseApplication.getInstance().getUserId_2(),"1");
        call.enqueue(new Callback<JiFenjavabean>() {
            @Override
            public void onResponse(Call<JiFenjavabean> call, Response<JiFenjavabean> response) {
                // Retrofit's body() is null for a non-successful HTTP status, and chend skips that
                // case.
                JiFenjavabean body = response.body();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        chend(body);
                    }
                });
            }

            @Override
            public void onFailure(Call<JiFenjavabean> call, Throwable t) {
                // A network failure is only logged, so tvIntegral keeps whatever text it already
                // shows.
                Log.e("myy112","失败");
            }
        });
    }

    /**
     * It posts to the UI thread itself, so it can be called from any thread.
     */
    private void chend(JiFenjavabean jiFen) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null bean, such as from a non-successful response, leaves the text unchanged.
                if(jiFen!=null){
                    String point = String.valueOf(jiFen.getPoint());
                    inter.setText(point);
                }
            }
        });
    }

    private void inint() {
        refresh = findViewById(R.id.refreshJF);
        recycler = findViewById(R.id.iv_ji_fen);
        img = findViewById(R.id.ji_left_img);
        text = findViewById(R.id.right_txt);
        inter = findViewById(R.id.tvIntegral);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MainActivity on tab index 2.
                MainActivity.startMainWithTab(MallJiFenActivity.this, 2);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {

                // Closes the indicator after 2000 ms; nothing is reloaded.
                refreshLayout.finishRefresh(2000);
            }
        });

        refresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

                refreshLayout.finishLoadMore(2000);
            }
        });
    }

    /**
     * MallPresenter receives the adapter rather than this activity, so whatever it loads reaches
     * the list through that adapter.
     */
    private void intview(String s) {
        HomeRecyclerViewAdapter adapter = new HomeRecyclerViewAdapter(MallJiFenActivity.this);
        MallPresenter presenter = new MallPresenter(adapter);
        presenter.getHomeData(BaseApplication.getInstance().getUserId_2(),s);
        recycler.setAdapter(adapter);
    }
}
