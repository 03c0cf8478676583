/*
 * Retrofit declaration of the backend endpoints; paths resolve against the base URL given to the
 * builder in NetWorks. Most methods are form-encoded POSTs whose body comes from a String map;
 * Gson parses the reply into a model, which is returned as an RxJava Observable that NetWorks
 * subscribes to. The last six return a Retrofit Call instead, with named fields or, for the single
 * GET, none, and the caller must execute or enqueue it. Call<Object> replies are parsed by Gson
 * into generic maps, lists and Double numbers.
 */
package com.talveza.artifact.common.net;

import com.talveza.artifact.common.base.BaseModel;
import com.talveza.artifact.common.base.Dialogbean;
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
import com.talveza.artifact.mall.model.jifenpay;
import com.talveza.artifact.mine.adapter.JiFenjavabean;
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
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 后台接口: 路径相对于 ServiceConfig.getRootUrl()
 */
public interface NetService {

    /**
     * Each map entry becomes one form field of the body; Retrofit rejects a null map, or a null
     * key or value, with IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getFreeReceiveOil")
    Observable<FreeReceiveOilModel> getFreeReceiveOil(@FieldMap Map<String, String> map);

    /**
     * Each subscription to a returned Observable sends a new request; an HTTP status outside 2xx
     * arrives in onError as an HttpException.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getMallOneAddress")
    Observable<MallOneAddress> getMallOneAddress(@FieldMap Map<String, String> map);

    /**
     * getMallOilOrder, commit and getMallOrder all parse into MallOrderModel, so one observer type
     * serves all three.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getMallOilOrder")
    Observable<MallOrderModel> getMallOilOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/commit")
    Observable<MallOrderModel> commit(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getMallOrder")
    Observable<MallOrderModel> getMallOrder(@FieldMap Map<String, String> map);

    /**
     * The reply type here differs from the other mall-order calls, so the observer must be typed
     * MallOrderCheckStandModel.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getLookMallOrder")
    Observable<MallOrderCheckStandModel> getLookMallOrder(@FieldMap Map<String, String> map);

    /**
     * Shares GarleVelPayModel with getRechargePay further down, so changing that model changes how
     * both replies are parsed.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getPayMallOrder")
    Observable<GarleVelPayModel> getPayMallOrder(@FieldMap Map<String, String> map);

    /**
     * Shares ZFBPayModel with getRechargeOilZFBPay near the end.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getRechargeZFBPay")
    Observable<ZFBPayModel> getRechargeZFBPay(@FieldMap Map<String, String> map);

    /**
     * getRechargeWXPay, getPointPay and getRechargeOilWXPay all parse into WXPayModel.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getRechargeWXPay")
    Observable<WXPayModel> getRechargeWXPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getPointPay")
    Observable<WXPayModel> getPointPay(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getMallDetails")
    Observable<MallDetailsModel> getMallDetails(@FieldMap Map<String, String> map);

    /**
     * getMallTypeData and getHomeMallList both yield HomeMallModel and differ only in path.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getMallTypeData")
    Observable<HomeMallModel> getMallTypeData(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getHomeMallList")
    Observable<HomeMallModel> getHomeMallList(@FieldMap Map<String, String> map);

    /**
     * Shares ActivitiesCenterModel with getActivitiesList.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getFindList")
    Observable<ActivitiesCenterModel> getFindList(@FieldMap Map<String, String> map);

    /**
     * Replies typed BaseModel, used here and by many later writes, fill only that common type's
     * fields; Gson by default ignores JSON fields the type lacks.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getAddOil")
    Observable<BaseModel> getAddOil(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getMine")
    Observable<MineModel> getMine(@FieldMap Map<String, String> map);

    /**
     * Add, modify and delete for addresses all return BaseModel, while getAddressList returns the
     * list type.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getAddressAdd")
    Observable<BaseModel> getAddressAdd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getAddressModify")
    Observable<BaseModel> getAddressModify(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getAddressDelete")
    Observable<BaseModel> getAddressDelete(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getAddressList")
    Observable<AddressListModel> getAddressList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getAppVersion")
    Observable<AppSettingModel> getAppVersion(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getBalanceRecharge")
    Observable<BaseModel> getBalanceRecharge(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getBalanceRechargeRecord")
    Observable<BalanceRecordModel> getBalanceRechargeRecord(@FieldMap Map<String, String> map);

    /**
     * Both coupon calls yield CouponsListModel.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getAllCouponsList")
    Observable<CouponsListModel> getAllCouponsList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getUseCoupons")
    Observable<CouponsListModel> getUseCoupons(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getInvitationList")
    Observable<InvitationListModel> getInvitationList(@FieldMap Map<String, String> map);

    /**
     * Banner, loop and pop-up image are separate requests, each with its own model type.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getHomeBanner")
    Observable<HomeBannerModel> getHomeBanner(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getHomeLoop")
    Observable<HomeLoopModel> getHomeLoop(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getHomeAppPopImg")
    Observable<HomeAppPop> getHomeAppPopImg(@FieldMap Map<String, String> map);

    /**
     * getHomeNewRecharge and getRechargeList both yield HomeModel.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getHomeNewRecharge")
    Observable<HomeModel> getHomeNewRecharge(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getRechargeList")
    Observable<HomeModel> getRechargeList(@FieldMap Map<String, String> map);

    /**
     * getRecharge and getRechargePackage both yield RechargeOrderModel.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getRecharge")
    Observable<RechargeOrderModel> getRecharge(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getRechargePackage")
    Observable<RechargeOrderModel> getRechargePackage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getOilPlanTime")
    Observable<DialogOilPlanTime> getOilPlanTime(@FieldMap Map<String, String> map);

    /**
     * Code, password and phone-check requests below return only BaseModel.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getRegisterCode")
    Observable<BaseModel> getRegisterCode(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getSetLoginPwd")
    Observable<BaseModel> getSetLoginPwd(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/checkPhoneCode")
    Observable<BaseModel> checkPhoneCode(@FieldMap Map<String, String> map);

    /**
     * goLogin, getOnekeyLogin and getRegister all yield LoginModel, so one handler type can read
     * any of them.
     */
    @FormUrlEncoded
    @POST("hykweb/app/goLogin")
    Observable<LoginModel> goLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getOnekeyLogin")
    Observable<LoginModel> getOnekeyLogin(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/checkPhone")
    Observable<BaseModel> checkPhone(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getRegister")
    Observable<LoginModel> getRegister(@FieldMap Map<String, String> map);

    /**
     * Parsed into WelcomeModel.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getWelcomeOpenImg")
    Observable<WelcomeModel> getWelcomeOpenImg(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getActivitiesList")
    Observable<ActivitiesCenterModel> getActivitiesList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getAllNews")
    Observable<NewsModel> getAllNews(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getOneNews")
    Observable<OneNewModel> getOneNews(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getOilPrice")
    Observable<OilPriceModel> getOilPrice(@FieldMap Map<String, String> map);

    /**
     * Declared form-encoded like the rest, so any image content has to travel as a string value in
     * the map; no multipart part is used.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getUploadImg")
    Observable<SuggestModel> getUploadImg(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getSuggest")
    Observable<BaseModel> getSuggest(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getMallList")
    Observable<MallModel> getMallList(@FieldMap Map<String, String> map);

    /**
     * The message methods below use three reply types: MessageNewModel, MessageCenterModel and
     * MessageListModel; the two update calls return BaseModel.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getNewMessage")
    Observable<MessageNewModel> getNewMessage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getMineInfo")
    Observable<MineInfoModel> getMineInfo(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getIntegralUsage")
    Observable<MineIntegralModel> getIntegralUsage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getMessageCenter")
    Observable<MessageCenterModel> getMessageCenter(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getMessageList")
    Observable<MessageListModel> getMessageList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getUpdateMessage")
    Observable<BaseModel> getUpdateMessage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getUpdateOneMessage")
    Observable<BaseModel> getUpdateOneMessage(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getNoticeList")
    Observable<NoticeModel> getNoticeList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getDeleteOilCard")
    Observable<BaseModel> getDeleteOilCard(@FieldMap Map<String, String> map);

    /**
     * Order list and order details use separate model types.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getOrderList")
    Observable<OrderListModel> getOrderList(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getOrderDetails")
    Observable<OrderDetailsModel> getOrderDetails(@FieldMap Map<String, String> map);

    /**
     * Mall orders have their own list type, MallOrderListModel, separate from OrderListModel.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getMallAllOrder")
    Observable<MallOrderListModel> getMallAllOrder(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("hykweb/app/getRechargePay")
    Observable<GarleVelPayModel> getRechargePay(@FieldMap Map<String, String> map);

    /**
     * Same reply type as getRechargeZFBPay.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getRechargeOilZFBPay")
    Observable<ZFBPayModel> getRechargeOilZFBPay(@FieldMap Map<String, String> map);

    /**
     * Same reply type as getRechargeWXPay and getPointPay.
     */
    @FormUrlEncoded
    @POST("hykweb/app/getRechargeOilWXPay")
    Observable<WXPayModel> getRechargeOilWXPay(@FieldMap Map<String, String> map);

    /**
     * 首页弹窗消息
     */
    @FormUrlEncoded
    @POST("hykweb/app/getMessage")
    Call<Dialogbean> getMessage(@Field("type") String type, @Field("token") String token, @Field("isRead") String isRead);

    /**
     * 邀请好友的签名
     */
    @FormUrlEncoded
    @POST("hykweb/app/getyao")
    Call<Object> getyao(@Field("token") String token);

    /**
     * 校验图片验证码
     */
    @FormUrlEncoded
    @POST("hykweb/app/getmess")
    Call<Object> getmess(@Field("sessionId") String sessionId, @Field("code") String code);

    /**
     * 积分支付
     */
    @FormUrlEncoded
    @POST("hykweb/app/getjifenpay")
    Call<jifenpay> getjifenpay(@Field("id") String id, @Field("token") String token, @Field("channal") String channal);

    /**
     * 积分商城
     */
    @FormUrlEncoded
    @POST("hykweb/app/getMessageJF")
    Call<JiFenjavabean> getMessageJF(@Field("token") String token, @Field("page") String page);

    /**
     * 图片验证码的会话
     */
    @GET("hykweb/getSessionIdCode")
    Call<ResponseBody> getImg();
}
