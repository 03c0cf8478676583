/*
 * Loads the welcome-screen data. getWelcomeOpenImg sends only UrlConfig's common map through
 * NetWorks. The WelcomeModel is reported to the view as a success or a failure, then passed to
 * welcomeLogo.
 */
package com.talveza.artifact.login.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.login.impl.WelcomeView;
import com.talveza.artifact.login.model.WelcomeModel;

import java.util.Map;

public class WelcomePresenter extends BasePresenter {

    private WelcomeView welcomeView;

    public void setWelcomeView(WelcomeView welcomeView) {

        this.welcomeView = welcomeView;
    }

    public WelcomePresenter(Context context) {

        super(context);
    }

    @Override
    protected void detachView() {

       welcomeView = null;
    }

    /**
     * 获取app开启时的View图片
     * @param context
     */
    public void getWelcomeOpenImg(final Context context){

        Map<String, String> map = UrlConfig.getCommonMap();

        NetWorks.getInstance().getWelcomeOpenImg(context, map, new MyObserver<WelcomeModel>() {

            @Override
            public void onNext(WelcomeModel model) {

                try {

                    // Success needs a non-null model, a non-null ad and code 200; for example, a
                    // 200 reply without jysqAd goes to onFailData.
                    if (model != null && model.getJysqAd() != null && model.getCode() == 200) {

                        welcomeView.onSuccessData(model);
                    } else {

                        welcomeView.onFailData();
                    }
                    // Runs after either branch, so welcomeLogo may receive a model with no ad, or
                    // null.
                    welcomeView.welcomeLogo(model);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
            }
        });
    }
}
