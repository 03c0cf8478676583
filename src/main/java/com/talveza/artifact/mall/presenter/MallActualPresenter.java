/*
 * Loads the user's selected address and creates physical-goods orders, either general ones or fuel
 * card ones, passing each successful result to the attached MallActualView. Each call builds the
 * common parameter map, adds the token and its own fields, and subscribes a MyObserver. The
 * observer forwards the model on code 200, toasts its msg otherwise, and toasts the error on
 * failure. Both order calls report through the same onMallOrderData callback, so the view cannot
 * tell which of them answered.
 */
package com.talveza.artifact.mall.presenter;

import android.content.Context;

import com.talveza.artifact.common.UrlConfig;
import com.talveza.artifact.common.base.BaseApplication;
import com.talveza.artifact.common.base.BasePresenter;
import com.talveza.artifact.common.manager.ToastManager;
import com.talveza.artifact.common.net.MyObserver;
import com.talveza.artifact.common.net.NetWorks;
import com.talveza.artifact.mall.impl.MallActualView;
import com.talveza.artifact.mall.model.MallOneAddress;
import com.talveza.artifact.mall.model.MallOrderModel;

import java.util.Map;

public class MallActualPresenter extends BasePresenter {
    /**
     * Set by setMallActualView and cleared by detachView. While it is null, each onNext callback
     * throws, and the exception is caught and printed.
     */
    private MallActualView mallActualView;

    public void setMallActualView(MallActualView mallActualView) {
        this.mallActualView = mallActualView;
    }

    public MallActualPresenter(Context context) {
        super(context);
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
                    // Code 200 is the only success value. Any other code, such as 500, toasts the
                    // model's getMsg() and leaves the view unchanged.
                    if (200 == mallOneAddress.getCode()){
                        mallActualView.onMallActualData(mallOneAddress);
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
     * 生成实物订单
     */
    public void getMallOrder(final Context context,String goodId,String num,String addressId,String remark
                ,String payment,String malAttrName,String pointSelect){
        // Adds payment, mall_attr_name and pointsSelect on top of the fuel card order fields. The
        // snake_case key mall_attr_name sits beside camelCase keys and must match the name the
        // endpoint reads.
        Map<String,String> map= UrlConfig.getCommonMap();
        map.put("token", BaseApplication.getInstance().getUserId_2());
        map.put("goodsId",goodId);
        map.put("num",num);
        map.put("addressId",addressId);
        map.put("remark",remark);
        map.put("payment",payment);
        map.put("mall_attr_name",malAttrName);
        map.put("pointsSelect",pointSelect);

        NetWorks.getInstance().getMallOrder(context, map, new MyObserver<MallOrderModel>() {
            @Override
            public void onNext(MallOrderModel mallOrderModel){
                try {
                    if (200 == mallOrderModel.getCode()){
                        mallActualView.onMallOrderData(mallOrderModel);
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
     * 加油卡生成实物订单
     */
    public void getMallOilOrder(final Context context, String goodId, String num, String addressId, String remark){
        // Same request shape as getMallOilOrder in FreeReceiveOilPresenter, but the result goes to
        // MallActualView.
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
                        mallActualView.onMallOrderData(mallOrderModel);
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

    @Override
    protected void detachView() {
        // Clears the view, so later responses no longer reach the screen.
        mallActualView=null;
    }
}
