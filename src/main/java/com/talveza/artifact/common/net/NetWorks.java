/*
 * Lazily created singleton that owns one NetService proxy and offers one method per Observable
 * endpoint. Each method gets a request Observable from the proxy with the caller's map and passes
 * it to setSubscribe. setSubscribe runs the network work on RxJava's io scheduler and delivers
 * onNext, onError and onComplete to the given MyObserver on the Android main thread, so observers
 * can update views directly. The base URL is read from ServiceConfig only once, when getInstance
 * first builds the instance.
 */
package com.talveza.artifact.common.net;

import android.content.Context;

import com.talveza.artifact.common.ServiceConfig;
import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.find.model.ActivitiesCenterModel;
import com.talveza.artifact.find.model.NewsModel;
import com.talveza.artifact.find.model.OilPriceModel;
import com.talveza.artifact.find.model.OneNewModel;
import com.talveza.artifact.home.model.DialogOilPlanTime;
import com.talveza.artifact.home.model.GarleVelPayModel;
import com.talveza.artifact.home.model.HomeAppPop;
import com.talveza.artifact.home.model.HomeBannerModel;
import com.talveza.artifact.home.model.HomeLoopModel;
import com.talveza.artifact.home.model.HomeMallModel;
import com.talveza.artifact.home.model.HomeModel;
import com.talveza.artifact.home.model.RechargeOrderModel;
import com.talveza.artifact.login.model.LoginModel;
import com.talveza.artifact.login.model.WelcomeModel;
import com.talveza.artifact.mall.model.FreeReceiveOilModel;
import com.talveza.artifact.mall.model.MallDetailsModel;
import com.talveza.artifact.mall.model.MallModel;
import com.talveza.artifact.mall.model.MallOneAddress;
import com.talveza.artifact.mall.model.MallOrderCheckStandModel;
import com.talveza.artifact.mall.model.MallOrderModel;
import com.talveza.artifact.mall.model.WXPayModel;
import com.talveza.artifact.mall.model.ZFBPayModel;
import com.talveza.artifact.mine.model.AddressListModel;
import com.talveza.artifact.mine.model.AppSettingModel;
import com.talveza.artifact.mine.model.BalanceRecordModel;
import com.talveza.artifact.mine.model.CouponsListModel;
import com.talveza.artifact.mine.model.InvitationListModel;
import com.talveza.artifact.mine.model.MallOrderListModel;
import com.talveza.artifact.mine.model.MessageCenterModel;
import com.talveza.artifact.mine.model.MessageListModel;
import com.talveza.artifact.mine.model.MessageNewModel;
import com.talveza.artifact.mine.model.MineInfoModel;
import com.talveza.artifact.mine.model.MineIntegralModel;
import com.talveza.artifact.mine.model.MineModel;
import com.talveza.artifact.mine.model.NoticeModel;
import com.talveza.artifact.mine.model.OrderDetailsModel;
import com.talveza.artifact.mine.model.OrderListModel;
import com.talveza.artifact.mine.model.SuggestModel;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 网络请求: 每个接口一个方法, 结果在主线程交给 MyObserver
 */
public class NetWorks {

    /**
     * Set on the first getInstance call and never replaced, so Retrofit is configured once for the
     * life of the class.
     */
    private static NetWorks instance;
    /**
     * Shared by every request method; calling it only builds a cold Observable, and nothing is
     * sent until setSubscribe subscribes.
     */
    private final NetService service;

    private NetWorks() {

        // Gson parses replies into the model types, and the RxJava2 adapter lets NetService return
        // Observable; Call methods use Retrofit's built-in adapter. Retrofit throws
        // IllegalArgumentException here if the root URL cannot be parsed or its path does not end
        // with '/'.
        service = new Retrofit.Builder()
                .baseUrl(ServiceConfig.getRootUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build().create(NetService.class);
    }

    /**
     * synchronized ensures concurrent first calls create only one instance, but every later call
     * also takes the lock.
     */
    public static synchronized NetWorks getInstance() {

        if (instance == null) {
            instance = new NetWorks();
        }
        return instance;
    }

    private <T> void setSubscribe(Observable<T> observable, MyObserver<T> observer) {

        // subscribeOn moves the blocking HTTP call to the io pool, and observeOn posts every
        // callback to the main thread, so a slow reply never stalls the UI while the observer
        // still runs on the UI thread.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Returns at once, like every request method below; the parsed reply arrives later through
     * observer.onNext, or a failure through onError.
     */
    public void getFreeReceiveOil(Context context, Map<String, String> map, MyObserver<FreeReceiveOilModel> observer) {

        setSubscribe(service.getFreeReceiveOil(map), observer);
    }

    public void getMallOneAddress(Context context, Map<String, String> map, MyObserver<MallOneAddress> observer) {

        setSubscribe(service.getMallOneAddress(map), observer);
    }

    public void getMallOilOrder(Context context, Map<String, String> map, MyObserver<MallOrderModel> observer) {

        setSubscribe(service.getMallOilOrder(map), observer);
    }

    /**
     * commit shares MallOrderModel with getMallOilOrder and getMallOrder, so the same MyObserver
     * subtype fits all three.
     */
    public void commit(Context context, Map<String, String> map, MyObserver<MallOrderModel> observer) {

        setSubscribe(service.commit(map), observer);
    }

    public void getMallOrder(Context context, Map<String, String> map, MyObserver<MallOrderModel> observer) {

        setSubscribe(service.getMallOrder(map), observer);
    }

    /**
     * The map is passed unchanged to NetService, where each entry becomes one form field.
     */
    public void getLookMallOrder(Context context, Map<String, String> map, MyObserver<MallOrderCheckStandModel> observer) {

        setSubscribe(service.getLookMallOrder(map), observer);
    }

    /**
     * Delivers GarleVelPayModel, the same type that getRechargePay delivers further down.
     */
    public void getPayMallOrder(Context context, Map<String, String> map, MyObserver<GarleVelPayModel> observer) {

        setSubscribe(service.getPayMallOrder(map), observer);
    }

    public void getRechargeZFBPay(Context context, Map<String, String> map, MyObserver<ZFBPayModel> observer) {

        setSubscribe(service.getRechargeZFBPay(map), observer);
    }

    /**
     * getRechargeWXPay, getPointPay and getRechargeOilWXPay all deliver WXPayModel.
     */
    public void getRechargeWXPay(Context context, Map<String, String> map, MyObserver<WXPayModel> observer) {

        setSubscribe(service.getRechargeWXPay(map), observer);
    }

    public void getPointPay(Context context, Map<String, String> map, MyObserver<WXPayModel> observer) {

        setSubscribe(service.getPointPay(map), observer);
    }

    public void getMallDetails(Context context, Map<String, String> map, MyObserver<MallDetailsModel> observer) {

        setSubscribe(service.getMallDetails(map), observer);
    }

    /**
     * Both mall-list methods here deliver HomeMallModel; only the endpoint differs.
     */
    public void getMallTypeData(Context context, Map<String, String> map, MyObserver<HomeMallModel> observer) {

        setSubscribe(service.getMallTypeData(map), observer);
    }

    public void getHomeMallList(Context context, Map<String, String> map, MyObserver<HomeMallModel> observer) {

        setSubscribe(service.getHomeMallList(map), observer);
    }

    /**
     * Shares ActivitiesCenterModel with getActivitiesList.
     */
    public void getFindList(Context context, Map<String, String> map, MyObserver<ActivitiesCenterModel> observer) {

        setSubscribe(service.getFindList(map), observer);
    }

    /**
     * A BaseModel observer gets only the common reply fields; the address, recharge, code,
     * password, phone-check, suggest, message-update and card-delete methods use the same type.
     */
    public void getAddOil(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.getAddOil(map), observer);
    }

    public void getMine(Context context, Map<String, String> map, MyObserver<MineModel> observer) {

        setSubscribe(service.getMine(map), observer);
    }

    public void getAddressAdd(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.getAddressAdd(map), observer);
    }

    public void getAddressModify(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.getAddressModify(map), observer);
    }

    public void getAddressDelete(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.getAddressDelete(map), observer);
    }

    public void getAddressList(Context context, Map<String, String> map, MyObserver<AddressListModel> observer) {

        setSubscribe(service.getAddressList(map), observer);
    }

    public void getAppVersion(Context context, Map<String, String> map, MyObserver<AppSettingModel> observer) {

        setSubscribe(service.getAppVersion(map), observer);
    }

    public void getBalanceRecharge(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.getBalanceRecharge(map), observer);
    }

    public void getBalanceRechargeRecord(Context context, Map<String, String> map, MyObserver<BalanceRecordModel> observer) {

        setSubscribe(service.getBalanceRechargeRecord(map), observer);
    }

    /**
     * Both coupon methods deliver CouponsListModel.
     */
    public void getAllCouponsList(Context context, Map<String, String> map, MyObserver<CouponsListModel> observer) {

        setSubscribe(service.getAllCouponsList(map), observer);
    }

    public void getUseCoupons(Context context, Map<String, String> map, MyObserver<CouponsListModel> observer) {

        setSubscribe(service.getUseCoupons(map), observer);
    }

    public void getInvitationList(Context context, Map<String, String> map, MyObserver<InvitationListModel> observer) {

        setSubscribe(service.getInvitationList(map), observer);
    }

    /**
     * Banner, loop and pop-up requests are independent subscriptions on the io pool, so their
     * replies can arrive in any order.
     */
    public void getHomeBanner(Context context, Map<String, String> map, MyObserver<HomeBannerModel> observer) {

        setSubscribe(service.getHomeBanner(map), observer);
    }

    public void getHomeLoop(Context context, Map<String, String> map, MyObserver<HomeLoopModel> observer) {

        setSubscribe(service.getHomeLoop(map), observer);
    }

    public void getHomeAppPopImg(Context context, Map<String, String> map, MyObserver<HomeAppPop> observer) {

        setSubscribe(service.getHomeAppPopImg(map), observer);
    }

    /**
     * getHomeNewRecharge and getRechargeList both deliver HomeModel.
     */
    public void getHomeNewRecharge(Context context, Map<String, String> map, MyObserver<HomeModel> observer) {

        setSubscribe(service.getHomeNewRecharge(map), observer);
    }

    public void getRechargeList(Context context, Map<String, String> map, MyObserver<HomeModel> observer) {

        setSubscribe(service.getRechargeList(map), observer);
    }

    /**
     * getRecharge and getRechargePackage both deliver RechargeOrderModel.
     */
    public void getRecharge(Context context, Map<String, String> map, MyObserver<RechargeOrderModel> observer) {

        setSubscribe(service.getRecharge(map), observer);
    }

    public void getRechargePackage(Context context, Map<String, String> map, MyObserver<RechargeOrderModel> observer) {

        setSubscribe(service.getRechargePackage(map), observer);
    }

    public void getOilPlanTime(Context context, Map<String, String> map, MyObserver<DialogOilPlanTime> observer) {

        setSubscribe(service.getOilPlanTime(map), observer);
    }

    public void getRegisterCode(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.getRegisterCode(map), observer);
    }

    public void getSetLoginPwd(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.getSetLoginPwd(map), observer);
    }

    public void checkPhoneCode(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.checkPhoneCode(map), observer);
    }

    /**
     * goLogin, getOnekeyLogin and getRegister all deliver LoginModel, so one onNext handler type
     * can process any of them.
     */
    public void goLogin(Context context, Map<String, String> map, MyObserver<LoginModel> observer) {

        setSubscribe(service.goLogin(map), observer);
    }

    public void getOnekeyLogin(Context context, Map<String, String> map, MyObserver<LoginModel> observer) {

        setSubscribe(service.getOnekeyLogin(map), observer);
    }

    public void checkPhone(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.checkPhone(map), observer);
    }

    public void getRegister(Context context, Map<String, String> map, MyObserver<LoginModel> observer) {

        setSubscribe(service.getRegister(map), observer);
    }

    /**
     * If the observer does not override onError, a failure here is only printed by MyObserver; a
     * Throwable passed to ToastManager.showToast(Context, Throwable) gets a message chosen by its
     * type.
     */
    public void getWelcomeOpenImg(Context context, Map<String, String> map, MyObserver<WelcomeModel> observer) {

        setSubscribe(service.getWelcomeOpenImg(map), observer);
    }

    public void getActivitiesList(Context context, Map<String, String> map, MyObserver<ActivitiesCenterModel> observer) {

        setSubscribe(service.getActivitiesList(map), observer);
    }

    public void getAllNews(Context context, Map<String, String> map, MyObserver<NewsModel> observer) {

        setSubscribe(service.getAllNews(map), observer);
    }

    public void getOneNews(Context context, Map<String, String> map, MyObserver<OneNewModel> observer) {

        setSubscribe(service.getOneNews(map), observer);
    }

    public void getOilPrice(Context context, Map<String, String> map, MyObserver<OilPriceModel> observer) {

        setSubscribe(service.getOilPrice(map), observer);
    }

    /**
     * The request is a form post like every other method here, so the map has to carry any image
     * content as a string.
     */
    public void getUploadImg(Context context, Map<String, String> map, MyObserver<SuggestModel> observer) {

        setSubscribe(service.getUploadImg(map), observer);
    }

    public void getSuggest(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.getSuggest(map), observer);
    }

    public void getMallList(Context context, Map<String, String> map, MyObserver<MallModel> observer) {

        setSubscribe(service.getMallList(map), observer);
    }

    /**
     * Delivers MessageNewModel; the center and list methods below each have their own type.
     */
    public void getNewMessage(Context context, Map<String, String> map, MyObserver<MessageNewModel> observer) {

        setSubscribe(service.getNewMessage(map), observer);
    }

    public void getMineInfo(Context context, Map<String, String> map, MyObserver<MineInfoModel> observer) {

        setSubscribe(service.getMineInfo(map), observer);
    }

    public void getIntegralUsage(Context context, Map<String, String> map, MyObserver<MineIntegralModel> observer) {

        setSubscribe(service.getIntegralUsage(map), observer);
    }

    public void getMessageCenter(Context context, Map<String, String> map, MyObserver<MessageCenterModel> observer) {

        setSubscribe(service.getMessageCenter(map), observer);
    }

    public void getMessageList(Context context, Map<String, String> map, MyObserver<MessageListModel> observer) {

        setSubscribe(service.getMessageList(map), observer);
    }

    /**
     * Two update calls made back to back are separate io-thread subscriptions, and nothing here
     * orders their replies.
     */
    public void getUpdateMessage(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.getUpdateMessage(map), observer);
    }

    public void getUpdateOneMessage(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.getUpdateOneMessage(map), observer);
    }

    public void getNoticeList(Context context, Map<String, String> map, MyObserver<NoticeModel> observer) {

        setSubscribe(service.getNoticeList(map), observer);
    }

    /**
     * Delivers BaseModel, like the other write requests.
     */
    public void getDeleteOilCard(Context context, Map<String, String> map, MyObserver<BaseModel> observer) {

        setSubscribe(service.getDeleteOilCard(map), observer);
    }

    public void getOrderList(Context context, Map<String, String> map, MyObserver<OrderListModel> observer) {

        setSubscribe(service.getOrderList(map), observer);
    }

    public void getOrderDetails(Context context, Map<String, String> map, MyObserver<OrderDetailsModel> observer) {

        setSubscribe(service.getOrderDetails(map), observer);
    }

    /**
     * Delivers MallOrderListModel, separate from the OrderListModel of getOrderList.
     */
    public void getMallAllOrder(Context context, Map<String, String> map, MyObserver<MallOrderListModel> observer) {

        setSubscribe(service.getMallAllOrder(map), observer);
    }

    /**
     * Shares GarleVelPayModel with getPayMallOrder.
     */
    public void getRechargePay(Context context, Map<String, String> map, MyObserver<GarleVelPayModel> observer) {

        setSubscribe(service.getRechargePay(map), observer);
    }

    /**
     * Shares ZFBPayModel with getRechargeZFBPay.
     */
    public void getRechargeOilZFBPay(Context context, Map<String, String> map, MyObserver<ZFBPayModel> observer) {

        setSubscribe(service.getRechargeOilZFBPay(map), observer);
    }

    /**
     * Last of the Observable endpoints; the Call-returning NetService methods have no wrapper in
     * this class, so they get no thread switching from setSubscribe.
     */
    public void getRechargeOilWXPay(Context context, Map<String, String> map, MyObserver<WXPayModel> observer) {

        setSubscribe(service.getRechargeOilWXPay(map), observer);
    }
}
