/*
 * Fetches free fuel card data, the user's selected address and orders over the network, then hands
 * each successful response to the attached FreeReceiveOilView. Every request starts from
 * UrlConfig.getCommonMap(), adds the user token from BaseApplication plus its own fields, and
 * subscribes a MyObserver. The observer's onNext forwards the model when its code is 200 and
 * otherwise toasts its msg; onError toasts the throwable. Results reach the screen only after
 * setFreeReceiveOilView has been called, and detachView clears it.
 */
package com.talveza.artifact.mall.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mall.impl.FreeReceiveOilView;
import com.talveza.artifact.mall.model.FreeReceiveOilModel;
import com.talveza.artifact.mall.model.MallOneAddress;
import com.talveza.artifact.mall.model.MallOrderModel;

import java.util.Map;

public class FreeReceiveOilPresenter extends BasePresenter {
    /**
     * Screen that receives results; it is null before setFreeReceiveOilView is called and again
     * after detachView.
     */
    private FreeReceiveOilView freeReceiveOilView;

    public void setFreeReceiveOilView(FreeReceiveOilView freeReceiveOilView) {
        this.freeReceiveOilView = freeReceiveOilView;
    }

    public FreeReceiveOilPresenter(Context context) {
        super(context);
    }

    /**
     * 领取免费加油卡
     */
    public void getFreeReceiveOil(final Context context){
        Map<String,String> map= UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getFreeReceiveOil(context, map, new MyObserver<FreeReceiveOilModel>() {
            @Override
            public void onNext(FreeReceiveOilModel freeReceiveOilModel){
                // Any exception from the view callback is caught here and only printed. That
                // includes a NullPointerException when detachView has already cleared the view.
                try {
                    // Only code 200 counts as success. Any other code, for example 500, toasts the
                    // model's getMsg() and leaves the view uncalled.
                    if (200 == freeReceiveOilModel.getCode()){
                        freeReceiveOilView.onGetFreeReceiveOilData(freeReceiveOilModel);
                    }else{
                        ToastManager.showToast(context, freeReceiveOilModel.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                // Failures reported by the observable land here and are shown through
                // ToastManager's Throwable overload; the view is not told.
                ToastManager.showToast(context, e);
            }
        });

    }

    /**
     * 查询选择地址
     */
    public void getMallOneAddress(final Context context){
        Map<String,String> map= UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        NetWorks.getInstance().getMallOneAddress(context, map, new MyObserver<MallOneAddress>() {
            @Override
            public void onNext(MallOneAddress mallOneAddress){
                try {
                    if (200 == mallOneAddress.getCode()){
                        // The address result goes to onMallActualData, the same callback name that
                        // MallActualView uses for it.
                        freeReceiveOilView.onMallActualData(mallOneAddress);
                    }else{
                        ToastManager.showToast(context, mallOneAddress.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * 加油卡生成实物订单
     */
    public void getMallOilOrder(final Context context, String goodId, String num, String addressId, String remark){
        // goodsId, num, addressId and remark are sent exactly as given; none of them is checked
        // here.
        Map<String,String> map= UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        map.put("goodsId",goodId);
        map.put("num",num);
        map.put("addressId",addressId);
        map.put("remark",remark);

        NetWorks.getInstance().getMallOilOrder(context, map, new MyObserver<MallOrderModel>() {
            @Override
            public void onNext(MallOrderModel mallOrderModel){
                try {
                    if (200 == mallOrderModel.getCode()){
                        freeReceiveOilView.onMallOrderData(mallOrderModel);
                    }else{
                        ToastManager.showToast(context, mallOrderModel.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                ToastManager.showToast(context, e);
            }
        });
    }

    /**
     * 确认兑换
     */
    public void commit(final Context context,String mallGoodsId, String id, String addressId, String money,String stagesAmt,String redpackageId){
        // num, channal and payment are fixed values rather than parameters. The id argument is
        // sent as goodsId, while mallGoodsId goes under its own key, so callers must not swap the
        // two.
        Map<String,String> map= UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        map.put("num","1");
        map.put("goodsId",id);
        map.put("addressId",addressId);
        map.put("channal","");
        map.put("payment","0");
        map.put("money",money);
        map.put("mallGoodsId",mallGoodsId);
        map.put("stagesAmt",stagesAmt);
        map.put("redpackageId",redpackageId);

        NetWorks.getInstance().commit(context, map, new MyObserver<MallOrderModel>() {
            @Override
            public void onNext(MallOrderModel mallOrderModel){
                // Unlike the other requests in this class, commit lets MyObserver's own onNext run
                // before handling the result, and its onError below does the same.
                super.onNext(mallOrderModel);
                try {
                    if (200 == mallOrderModel.getCode()){
                        freeReceiveOilView.onMallOrderData(mallOrderModel);
                    }else{
                        ToastManager.showToast(context, mallOrderModel.getMsg());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                ToastManager.showToast(context, e);
            }
        });
    }

    @Override
    protected void detachView() {
        // Drops the screen reference. A response that arrives later fails inside the try block and
        // is only printed, while onError still shows its toast.
        freeReceiveOilView=null;
    }
}
