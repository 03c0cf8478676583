/*
 * Serves the mall calls from in-memory goods, orders and payment tokens: each handler looks up the
 * user, runs expire to time out stale unpaid orders, and then answers. The Alipay and WeChat
 * answers it builds put the value of hex(16) in sign rather than a signature computed over the
 * other fields, which both services check, so a real SDK cannot complete a payment from them.
 */
package com.talveza.artifact.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talveza.artifact.stub.StubServer.*;

/**
 * Backend stand-in, the points mall: goods with stock and types, orders priced in money and/or points,
 * free oil cards, paying with points, and the payment answers for the gateway, Alipay and WeChat
 * (those leave orders unpaid; only tests mark them paid).
 */
public class Mall {

    /** A mall good (JSON as MallDetailsModel.MallDetails, MallModel.Mall.MallData and HomeMallModel.Mall). */
    static class Goods {
        String id;
        String goodsName;
        String goodsTitle;
        String category;//1 好物 2 卡券 5 油卡
        String goodsType;//1 实物 (要收货地址) 0 虚拟
        String pointType;//0 现金 1 现金加积分 2 积分
        String ishot;
        double prices;
        double money;
        double deAmout;//积分抵扣的金额
        int dePoint;//抵扣用的积分
        String goodsPoint;//积分价
        double freight;
        int stock;
        String img;
        String viewpic;
        String introcture;
        String mess;
        String labels;
        String attr;//GoodsSize 列表的 JSON
    }

    /** A mall order (JSON as MallOrderCheckStandModel.MallOrder and MallOrderListModel.MallOrderList). */
    public static class Order {
        String id;
        String orderno;
        String goodsName;
        String goodsType;
        String img;
        String num;
        String money;
        int mallPoint;
        String mallAttrName;
        long sysTime;
        long createTime;
        String createDateStr;
        String payDateStr;
        String payTypeStr;
        String status;//0 待支付 2 已支付 3 超时
        String sendStatus;//0 待发货 1 已发货 2 已完成
        String remark;
        String addressName;
        String address;
        String addressPhone;
        String postid;
        String wltype;
        String wltypeStr;
        transient Goods goods;
        transient Accounts.User user;
        transient String couponId;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }

    /** An order waiting for a payment made elsewhere (gateway, Alipay, WeChat). */
    public static class PayRef {
        public final String kind;
        public final String orderNo;
        public final double amount;
        public final String subject;
        final Accounts.User user;

        PayRef(String kind, String orderNo, double amount, String subject, Accounts.User user) {
            this.kind = kind;
            this.orderNo = orderNo;
            this.amount = amount;
            this.subject = subject;
            this.user = user;
        }
    }

    private final StubServer s;
    final List<Goods> goods = new ArrayList<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, PayRef> payments = new HashMap<>();
    private int nextNo = 1;

    Mall(StubServer s) {
        this.s = s;
        String colors = "[{\"attrName\":\"颜色\",\"attrValue\":[\"黑色\",\"白色\"],\"jysqMallGoodsAttrValuesVoList\":["
                + "{\"attrId\":\"1\",\"attrName\":\"颜色\",\"attrValue\":\"黑色\"},{\"attrId\":\"1\",\"attrName\":\"颜色\",\"attrValue\":\"白色\"}]}]";
        goods("M1", "车载手机支架", "1", "1", "0", 39.9, 0, 0, "0", 50, colors);
        goods("M2", "汽车香薰", "1", "1", "1", 59, 10, 1000, "0", 30, "[]");
        goods("M3", "洗车券", "2", "0", "2", 0, 0, 0, "500", 100, "[]");
        goods("M4", "10元加油红包", "2", "0", "2", 0, 0, 0, "800", 20, "[]");
        goods("M5", "定制保温杯", "1", "1", "2", 0, 0, 0, "1500", 40, "[]");
        goods("F1", "中国石化加油卡", "5", "1", "0", 0, 0, 0, "0", 100, "[]");
        goods("F2", "中国石油加油卡", "5", "1", "0", 0, 0, 0, "0", 80, "[]");
        goods.get(0).ishot = "1";
        s.api("getHomeMallList", this::getHomeMallList);
        s.api("getMallList", this::getMallList);
        s.api("getMallTypeData", this::getMallTypeData);
        s.api("getMallDetails", this::getMallDetails);
        s.api("getFreeReceiveOil", this::getFreeReceiveOil);
        s.api("getMallOrder", this::getMallOrder);
        s.api("getMallOilOrder", this::getMallOilOrder);
        s.api("commit", this::commit);
        s.api("getLookMallOrder", this::getLookMallOrder);
        s.api("getMallAllOrder", this::getMallAllOrder);
        s.api("getPointPay", p -> pointPay(p.get("token"), p.get("mallGoodsId")));
        s.api("getjifenpay", p -> {
            Res r = pointPay(p.get("token"), p.get("id"));
            return r.with("code", String.valueOf(r.get("code")));
        });
        s.api("getPayMallOrder", p -> gatewayPay(payable(p)));
        s.api("getRechargeZFBPay", p -> zfbPay(payable(p)));
        s.api("getRechargeWXPay", p -> wxPay(payable(p)));
    }

    private void goods(String id, String name, String category, String goodsType, String pointType, double prices,
                       double deAmout, int dePoint, String goodsPoint, int stock, String attr) {
        Goods g = new Goods();
        g.id = id;
        g.goodsName = name;
        g.goodsTitle = name;
        g.category = category;
        g.goodsType = goodsType;
        g.pointType = pointType;
        g.ishot = "0";
        g.prices = prices;
        g.money = prices;
        g.deAmout = deAmout;
        g.dePoint = dePoint;
        g.goodsPoint = goodsPoint;
        g.stock = stock;
        g.img = "/hykweb/img/" + id + ".png";
        g.viewpic = g.img;
        g.introcture = "<p>" + name + "</p>";
        g.mess = "<p>购买须知：兑换后不退不换</p>";
        g.labels = "";
        g.attr = attr;
        goods.add(g);
    }

    /** Goods with absolute picture URLs (the root is known only once started). */
    private List<Goods> listed(String category) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            if (!"5".equals(g.category) && (category == null || g.category.equals(category))) {
                list.add(withUrls(g));
            }
        }
        return list;
    }

    private Goods withUrls(Goods g) {
        if (g.img.startsWith("/")) {
            g.img = s.url() + g.img;
            g.viewpic = g.img;
        }
        return g;
    }

    private Goods find(String id) {
        for (Goods g : goods) {
            if (g.id.equals(id)) {
                return withUrls(g);
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- goods

    private Object getHomeMallList(Map<String, String> p) {
        return ok().with("list", listed(null));
    }

    private Object getMallList(Map<String, String> p) {
        String[][] types = {{"1", "精选好物"}, {"2", "卡券"}};
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] t : types) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("name", t[1]);
            m.put("value", t[0]);
            m.put("goodsList", listed(t[0]));
            list.add(m);
        }
        return ok().with("list", list);
    }

    private Object getMallTypeData(Map<String, String> p) {
        return ok().with("list", listed(p.get("id")));
    }

    private Object getMallDetails(Map<String, String> p) {
        Goods g = find(p.get("id"));
        return g == null ? fail(500, "商品不存在") : ok().with("jysqMallGoods", g);
    }

    private Object getFreeReceiveOil(Map<String, String> p) {
        List<Map<String, Object>> data = new ArrayList<>();
        for (Goods g : goods) {
            if ("5".equals(g.category)) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("id", g.id);
                m.put("goodsName", g.goodsName);
                m.put("stock", g.stock);
                data.add(m);
            }
        }
        return ok().with("rule", Arrays.asList("每位用户限领一张", "油卡免费，只需支付运费10元", "下单后3个工作日内发货"))
                .with("data", data);
    }

    // ---------------------------------------------------------------- orders

    private Res newOrder(Accounts.User u, Goods g, int num, String addressId, String remark, BigDecimal money, int points) {
        if (num < 1) {
            return fail(500, "数量错误");
        }
        if (num > g.stock) {
            return fail(500, "库存不足");
        }
        Wallet.Address a = s.wallet.address(u, addressId);
        if ("1".equals(g.goodsType) && a == null) {
            return fail(500, "请选择收货地址");
        }
        Order o = new Order();
        o.createTime = nowSeconds();
        o.orderno = "MALL" + date(o.createTime, "yyyyMMddHHmmss") + String.format("%04d", nextNo);
        o.id = String.valueOf(nextNo++);
        o.goods = g;
        o.user = u;
        o.goodsName = g.goodsName;
        o.goodsType = g.goodsType;
        o.img = g.img;
        o.num = String.valueOf(num);
        o.money = money.setScale(2, RoundingMode.HALF_UP).toPlainString();
        o.mallPoint = points;
        o.mallAttrName = "[]";
        o.createDateStr = dateTime(o.createTime);
        o.status = "0";
        o.sendStatus = "0";
        o.remark = remark == null ? "" : remark;
        if (a != null) {
            o.addressName = a.name;
            o.address = a.address;
            o.addressPhone = a.phone;
        }
        g.stock -= num;
        orders.put(o.id, o);
        u.mallOrders.add(0, o);
        Map<String, String> order = new HashMap<>();
        order.put("id", o.id);
        return ok().with("jysqMallOrder", order);
    }

    /** Buys a good: in money, money plus points (pointsSelect 1) or points, as its pointType says. */
    private Object getMallOrder(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        expire();
        Goods g = find(p.get("goodsId"));
        if (g == null || "5".equals(g.category)) {
            return fail(500, "商品不存在");
        }
        int num = toInt(p.get("num"), 0);
        BigDecimal money = BigDecimal.valueOf(g.prices).multiply(BigDecimal.valueOf(num));
        int points = 0;
        if ("1".equals(g.pointType) && "1".equals(p.get("pointsSelect"))) {
            money = BigDecimal.valueOf(g.prices).subtract(BigDecimal.valueOf(g.deAmout)).multiply(BigDecimal.valueOf(num));
            points = g.dePoint * num;
        } else if ("2".equals(g.pointType)) {
            money = BigDecimal.ZERO;
            points = toInt(g.goodsPoint, 0) * num;
        }
        if (points > u.point) {
            return fail(500, "积分不足");
        }
        Res r = newOrder(u, g, num, p.get("addressId"), p.get("remark"), money, points);
        if (r.get("jysqMallOrder") != null && !empty(p.get("mall_attr_name"))) {
            u.mallOrders.get(0).mallAttrName = p.get("mall_attr_name");
        }
        return r;
    }

    private boolean hasFreeCard(Accounts.User u) {
        for (Order o : u.mallOrders) {
            if ("5".equals(o.goods.category) && !"3".equals(o.status)) {
                return true;
            }
        }
        return false;
    }

    /** A free oil card: one per user, only the postage to pay. */
    private Object getMallOilOrder(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        expire();
        Goods g = find(p.get("goodsId"));
        if (g == null || !"5".equals(g.category)) {
            return fail(500, "油卡不存在");
        }
        if (hasFreeCard(u)) {
            return fail(500, "每位用户限领一张");
        }
        return newOrder(u, g, 1, p.get("addressId"), p.get("remark"), new BigDecimal("10"), 0);
    }

    /** A free oil card together with a package: the package price (less the coupon) plus postage. */
    private Object commit(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        expire();
        Goods card = find(p.get("mallGoodsId"));
        Recharge.Goods pkg = s.recharge.goods(p.get("goodsId"), "0");
        if (card == null || !"5".equals(card.category) || pkg == null) {
            return fail(500, "请选择油卡和加油套餐");
        }
        if (hasFreeCard(u)) {
            return fail(500, "每位用户限领一张");
        }
        Res bad = Recharge.badStagesAmt(p.get("stagesAmt"));
        if (bad != null) {
            return bad;
        }
        if (s.wallet.address(u, p.get("addressId")) == null) {
            return fail(500, "请选择收货地址");
        }
        BigDecimal price = Recharge.packagePrice(pkg, toInt(p.get("stagesAmt"), 0));
        Double coupon = s.recharge.takeCoupon(u, p.get("redpackageId"), pkg, price.doubleValue());
        if (coupon == null) {
            return fail(500, "该红包不可用");
        }
        BigDecimal money = price.subtract(BigDecimal.valueOf(coupon));
        if (!"0".equals(pkg.isFree)) {
            money = money.add(BigDecimal.valueOf(pkg.postage));
        }
        Res r = newOrder(u, card, 1, p.get("addressId"), "", money, 0);
        if (r.get("jysqMallOrder") != null) {
            u.mallOrders.get(0).goodsName = card.goodsName + "+" + pkg.goodsName;
            u.mallOrders.get(0).couponId = empty(p.get("redpackageId")) ? null : p.get("redpackageId");
        }
        return r;
    }

    /** Unpaid orders time out after 30 minutes: stock and frozen coupon come back. */
    private void expire() {
        for (Order o : orders.values()) {
            if ("0".equals(o.status) && nowSeconds() - o.createTime > 1800) {
                o.status = "3";
                o.goods.stock += toInt(o.num, 0);
                Wallet.Coupon c = o.couponId == null ? null : s.wallet.coupon(o.user, o.couponId);
                if (c != null && "3".equals(c.status)) {
                    c.status = "0";
                }
            }
            o.sysTime = nowSeconds();
        }
    }

    /** The app sends only the order id here. */
    private Object getLookMallOrder(Map<String, String> p) {
        expire();
        Order o = orders.get(p.get("id"));
        if (o == null) {
            return fail(500, "订单不存在");
        }
        return ok().with("isShowAli", 0).with("isShowWx", 0).with("sort", 1)
                .with("prices", BigDecimal.valueOf(o.goods.prices).setScale(2, RoundingMode.HALF_UP).toPlainString())
                .with("mallOrder", o);
    }

    /** A user's mall orders, 10 a page; status -1 all, else paid orders with that shipping status. */
    private Object getMallAllOrder(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        expire();
        int status = toInt(p.get("status"), -1);
        List<Order> list = new ArrayList<>();
        for (Order o : u.mallOrders) {
            if (status == -1 || "2".equals(o.status) && String.valueOf(status).equals(o.sendStatus)) {
                list.add(o);
            }
        }
        return ok().with("list", pageOf(list, toInt(p.get("currPage"), 1), 10));
    }

    // ---------------------------------------------------------------- payment

    /** Pays a points-only order with the user's points; too few points are refused. */
    private Res pointPay(String token, String orderId) {
        Accounts.User u = s.accounts.byToken(token);
        if (u == null) {
            return notLoggedIn();
        }
        expire();
        Order o = orders.get(orderId);
        if (o == null || o.user != u) {
            return fail(500, "订单不存在");
        }
        if (!"0".equals(o.status)) {
            return fail(500, "3".equals(o.status) ? "订单已超时" : "订单已支付");
        }
        if (new BigDecimal(o.money).signum() > 0) {
            return fail(500, "该订单需要现金支付");
        }
        if (!s.wallet.takePoints(u, o.mallPoint, "兑换" + o.goodsName)) {
            return fail(500, "积分不足");
        }
        markPaid(o, "积分支付");
        return ok().with("msg", "支付成功");
    }

    private void markPaid(Order o, String payType) {
        o.status = "2";
        o.sendStatus = "0";
        o.payTypeStr = payType;
        o.payDateStr = dateTime(nowSeconds());
        Wallet.Coupon c = o.couponId == null ? null : s.wallet.coupon(o.user, o.couponId);
        if (c != null) {
            c.status = "1";
        }
    }

    /** The unpaid order a payment call names (token, id), or the reason it cannot be paid. */
    private Object payable(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        expire();
        Order o = orders.get(p.get("id"));
        if (o == null || o.user != u) {
            return fail(500, "订单不存在");
        }
        if (!"0".equals(o.status)) {
            return fail(500, "3".equals(o.status) ? "订单已超时" : "订单已支付");
        }
        return new PayRef("mall", o.id, Double.parseDouble(o.money), o.goodsName, u);
    }

    private String payToken(PayRef ref) {
        String token = hex(16);
        payments.put(token, ref);
        return token;
    }

    /** Quick pay: the payment gateway's page for the order. */
    Object gatewayPay(Object ref) {
        return ref instanceof PayRef ? ok().with("url", s.gatewayUrl(payToken((PayRef) ref))) : ref;
    }

    /** Alipay: the order string the Alipay SDK takes. */
    Object zfbPay(Object ref) {
        if (!(ref instanceof PayRef)) {
            return ref;
        }
        PayRef r = (PayRef) ref;
        // A real Alipay app-pay order string needs the merchant's own app_id and a sign made with
        // the merchant key over the other parameters, which Alipay checks. Here app_id is fixed
        // and sign ignores the fields. out_trade_no carries the payment token that
        // markPaid(String) expects, so the order can only be marked paid through that method.
        String body = "app_id=stub&method=alipay.trade.app.pay&out_trade_no=" + payToken(r)
                + "&total_amount=" + BigDecimal.valueOf(r.amount).setScale(2, RoundingMode.HALF_UP) + "&subject=" + r.orderNo
                + "&sign=" + hex(16);
        return ok().with("bodyStr", body);
    }

    /** WeChat pay: the request fields the WeChat SDK takes. */
    Object wxPay(Object ref) {
        if (!(ref instanceof PayRef)) {
            return ref;
        }
        Map<String, String> data = new LinkedHashMap<>();
        // Real WeChat Pay app requests need the merchant's registered appid and partnerid, a
        // prepayid issued by WeChat's unified order call, and a sign computed over these fields.
        // Here both ids are fixed, prepayid is the local payment token with a wx prefix, and sign
        // is not derived from the other values.
        data.put("appid", "WX_APP_ID_PLACEHOLDER");
        data.put("partnerid", "1900000001");
        data.put("prepayid", "wx" + payToken((PayRef) ref));
        data.put("noncestr", hex(8));
        data.put("timestamp", String.valueOf(nowSeconds()));
        data.put("sign", hex(16));
        return ok().with("packageStr", "Sign=WXPay").with("data", data);
    }

    /** The order a payment token stands for (for the payment gateway stand-in), or null. */
    public PayRef payment(String payToken) {
        synchronized (s) {
            return payments.get(payToken);
        }
    }

    /** Ships a paid order with a courier and its tracking number, as the back office does; for tests only. */
    public boolean ship(String orderId, String wltype, String wltypeStr, String postid) {
        synchronized (s) {
            Order o = orders.get(orderId);
            if (o == null || !"2".equals(o.status) || !"0".equals(o.sendStatus)) {
                return false;
            }
            o.sendStatus = "1";
            o.wltype = wltype;
            o.wltypeStr = wltypeStr;
            o.postid = postid;
            return true;
        }
    }

    /** Marks the order of a payment token paid, as a successful payment would; for tests only. */
    public boolean markPaid(String payToken) {
        synchronized (s) {
            PayRef r = payments.remove(payToken);
            if (r == null) {
                return false;
            }
            if ("recharge".equals(r.kind)) {
                s.recharge.paid(r.user, r.orderNo, "快捷支付");
                return true;
            }
            Order o = orders.get(r.orderNo);
            if (o == null || !"0".equals(o.status) || !s.wallet.takePoints(r.user, o.mallPoint, "兑换" + o.goodsName)) {
                return false;
            }
            markPaid(o, "快捷支付");
            return true;
        }
    }
}
