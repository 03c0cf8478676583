/*
 * Serves the recharge calls from in-memory packages and per-user orders. The only way it pays an
 * order itself is from the balance (payType 0). The gateway, Alipay and WeChat answers come from
 * Mall's builders, with the same unsigned fields, so such orders become paid only through paid,
 * which Mall.markPaid(String) calls for recharge tokens.
 */
package com.talveza.artifact.stub;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talveza.artifact.stub.StubServer.*;

/**
 * Backend stand-in, oil-card recharge: packages and instant goods, orders priced from amount, package and
 * coupon, the recharge plan, and the answers that lead the app on to a payment (orders stay unpaid).
 */
public class Recharge {

    /** A recharge good (JSON as HomeModel.HomeRecharge). */
    static class Goods {
        String id;
        String goodsName;
        String goodsType;//0 套餐 1 即时充值
        String cycle;//月数
        String discount;//折扣, 9.5 = 95折
        String activityDiscount;
        String val;//面值
        String prices;
        String discountMoney;
        String label;//3 热卖 其他 人气
        int adviceMoney1;//推荐月充值金额
        double postage;
        String isFree;//0 免运费

        Goods(String id, String goodsName, String goodsType, String cycle, String discount, String activityDiscount,
              String val, String prices, String discountMoney, String label) {
            this.id = id;
            this.goodsName = goodsName;
            this.goodsType = goodsType;
            this.cycle = cycle;
            this.discount = discount;
            this.activityDiscount = activityDiscount;
            this.val = val;
            this.prices = prices;
            this.discountMoney = discountMoney;
            this.label = label;
            this.adviceMoney1 = 500;
            this.postage = 10;
            this.isFree = "1";
        }
    }

    /** A recharge order (JSON as OrderListModel.OrderList and OrderDetailsModel.OrderDetails). */
    public static class Order {
        String id;
        String orderNo;
        String goodsName;
        String goodsImg;
        String goodsType;
        String orderStatus;//0 待支付 2 已支付 3 超时
        String oilStatus;//0 未完成 1 已完成
        String cardNo;
        double amt;//充值金额
        double prices;
        double orderMoney;
        double payableMoney;
        double redpackageAmt;
        double balancePayment;
        String discount;
        String activityDiscount;
        String cycel;
        String payType;
        String payDateStr;
        String createDateStr;
        long createTime;
        long sysTime;
        transient String cardId;
        transient String couponId;
        transient double stagesAmt;

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public double getPayableMoney() {
            return payableMoney;
        }
    }

    private final StubServer s;
    final List<Goods> goods = new ArrayList<>();
    private int nextNo = 1;

    Recharge(StubServer s) {
        this.s = s;
        goods.add(new Goods("P1", "1个月套餐", "0", "1", "9.8", "0", "", "", "", "1"));
        goods.add(new Goods("P3", "3个月套餐", "0", "3", "9.5", "0", "", "", "", "3"));
        goods.add(new Goods("P6", "6个月套餐", "0", "6", "9.2", "9.0", "", "", "", "3"));
        goods.add(new Goods("P12", "12个月套餐", "0", "12", "8.8", "0", "", "", "", "1"));
        goods.add(new Goods("I100", "100元即时充值", "1", "", "", "", "100", "99.00", "0", "1"));
        goods.add(new Goods("I200", "200元即时充值", "1", "", "", "", "200", "198.00", "0", "1"));
        goods.add(new Goods("I500", "500元即时充值", "1", "", "", "", "500", "495.00", "490.00", "3"));
        goods.add(new Goods("I1000", "1000元即时充值", "1", "", "", "", "1000", "990.00", "0", "1"));
        s.api("getHomeNewRecharge", this::getHomeNewRecharge);
        s.api("getRechargeList", this::getRechargeList);
        s.api("getRecharge", this::getRecharge);
        s.api("getRechargePackage", this::getRechargePackage);
        s.api("getOilPlanTime", this::getOilPlanTime);
        s.api("getOrderList", this::getOrderList);
        s.api("getOrderDetails", this::getOrderDetails);
        s.api("getRechargePay", this::getRechargePay);
        s.api("getRechargeOilZFBPay", p -> s.mall.zfbPay(payable(p)));
        s.api("getRechargeOilWXPay", p -> s.mall.wxPay(payable(p)));
    }

    Goods goods(String id, String type) {
        for (Goods g : goods) {
            if (g.id.equals(id) && g.goodsType.equals(type)) {
                return g;
            }
        }
        return null;
    }

    private List<Goods> goodsOfType(String type) {
        List<Goods> list = new ArrayList<>();
        for (Goods g : goods) {
            if (g.goodsType.equals(type)) {
                list.add(g);
            }
        }
        return list;
    }

    /** Package price before coupon, as the app computes it: amount * months * discount / 10, rounded up. */
    static BigDecimal packagePrice(Goods g, double stagesAmt) {
        String d = toDouble(g.activityDiscount, 0) > 0 ? g.activityDiscount : g.discount;
        return new BigDecimal(String.valueOf((long) stagesAmt)).multiply(new BigDecimal(g.cycle))
                .multiply(new BigDecimal(d)).divide(BigDecimal.TEN, RoundingMode.CEILING);
    }

    /** Checks the monthly amount of a package: at least 100, in hundreds; null when fine. */
    static Res badStagesAmt(String stagesAmt) {
        int amt = toInt(stagesAmt, 0);
        if (amt < 100) {
            return fail(500, "套餐充值最低100元");
        }
        return amt % 100 != 0 ? fail(500, "充值金额只能为100的倍数") : null;
    }

    /** Checks a chosen coupon against a package order and freezes it; returns its money, or null if it does not fit. */
    Double takeCoupon(Accounts.User u, String couponId, Goods g, double price) {
        if (empty(couponId)) {
            return 0d;
        }
        Wallet.Coupon c = s.wallet.coupon(u, couponId);
        if (c == null || !s.wallet.usable(c, g.goodsType, g.id, g.cycle, price)) {
            return null;
        }
        c.status = "3";
        return c.money;
    }

    private Order newOrder(Accounts.User u, Goods g) {
        Order o = new Order();
        o.createTime = nowSeconds();
        o.orderNo = "HYK" + date(o.createTime, "yyyyMMddHHmmss") + String.format("%04d", nextNo++);
        o.id = o.orderNo;
        o.goodsName = g.goodsName;
        o.goodsImg = s.url() + "/hykweb/img/" + g.id + ".png";
        o.goodsType = g.goodsType;
        o.orderStatus = "0";
        o.oilStatus = "0";
        o.discount = g.discount;
        o.activityDiscount = g.activityDiscount;
        o.cycel = g.cycle;
        o.createDateStr = dateTime(o.createTime);
        u.orders.add(0, o);
        return o;
    }

    /** Unpaid orders time out after 30 minutes; their coupon is given back. */
    void expire(Accounts.User u) {
        for (Order o : u.orders) {
            if ("0".equals(o.orderStatus) && nowSeconds() - o.createTime > 1800) {
                o.orderStatus = "3";
                Wallet.Coupon c = o.couponId == null ? null : s.wallet.coupon(u, o.couponId);
                if (c != null && "3".equals(c.status)) {
                    c.status = "0";
                }
            }
            o.sysTime = nowSeconds();
        }
    }

    Order order(Accounts.User u, String orderNo) {
        expire(u);
        for (Order o : u.orders) {
            if (o.orderNo.equals(orderNo)) {
                return o;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- goods and orders

    private Object getHomeNewRecharge(Map<String, String> p) {
        List<Goods> handpicked = new ArrayList<>();
        for (Goods g : goodsOfType("0")) {
            if ("3".equals(g.label)) {
                handpicked.add(g);
            }
        }
        return ok().with("list2", goodsOfType("0")).with("retrunremai", handpicked)
                .with("count", String.valueOf(goodsOfType("0").size()));
    }

    /** type 0 packages, 1 instant recharge. */
    private Object getRechargeList(Map<String, String> p) {
        return ok().with("list1", goodsOfType("1".equals(p.get("type")) ? "1" : "0"));
    }

    /** Instant recharge; an order without a card is allowed (the card is given later). */
    private Object getRecharge(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        Goods g = goods(p.get("goodsId"), "1");
        if (g == null) {
            return fail(500, "充值商品不存在");
        }
        Wallet.Card card = empty(p.get("cardId")) ? null : s.wallet.card(u, p.get("cardId"));
        if (!empty(p.get("cardId")) && card == null) {
            return fail(500, "油卡不存在");
        }
        double price = toDouble(g.prices, 0);
        double dm = toDouble(g.discountMoney, 0);
        Order o = newOrder(u, g);
        o.cardId = card == null ? "" : card.id;
        o.cardNo = card == null ? "" : card.oliCardNo;
        o.amt = toDouble(g.val, 0);
        o.prices = price;
        o.orderMoney = dm > 0 && dm <= price ? dm : price;
        o.payableMoney = o.orderMoney;
        return ok().with("orderNo", o.orderNo);
    }

    private Object getRechargePackage(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        Goods g = goods(p.get("goodsId"), "0");
        if (g == null) {
            return fail(500, "套餐不存在");
        }
        Wallet.Card card = s.wallet.card(u, p.get("cardId"));
        if (card == null) {
            return fail(500, "请选择油卡");
        }
        Res bad = badStagesAmt(p.get("stagesAmt"));
        if (bad != null) {
            return bad;
        }
        double stagesAmt = toInt(p.get("stagesAmt"), 0);
        BigDecimal price = packagePrice(g, stagesAmt);
        Double couponMoney = takeCoupon(u, p.get("redpackageId"), g, price.doubleValue());
        if (couponMoney == null) {
            return fail(500, "该红包不可用");
        }
        Order o = newOrder(u, g);
        o.cardId = card.id;
        o.cardNo = card.oliCardNo;
        o.stagesAmt = stagesAmt;
        o.amt = stagesAmt * toInt(g.cycle, 1);
        o.prices = o.amt;
        o.couponId = empty(p.get("redpackageId")) ? null : p.get("redpackageId");
        o.redpackageAmt = couponMoney;
        o.orderMoney = price.subtract(BigDecimal.valueOf(couponMoney)).doubleValue();
        o.payableMoney = o.orderMoney;
        return ok().with("orderNo", o.orderNo);
    }

    /** The plan of a package: one row a month from next month on. */
    private Object getOilPlanTime(Map<String, String> p) {
        int months = toInt(p.get("cycel"), 0);
        int amt = toInt(p.get("stagesAmt"), 0);
        if (months <= 0 || amt <= 0) {
            return fail(500, "请选择套餐和金额");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        for (int i = 1; i <= months; i++) {
            c.add(Calendar.MONTH, 1);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("num", i);
            row.put("planDateStr", date(c.getTimeInMillis() / 1000, "yyyy-MM-dd"));
            row.put("amt", amt);
            rows.add(row);
        }
        return ok().with("jysqOrder", rows);
    }

    /** Recharge orders, 10 a page; status -1 all, 0 running, 1 done; oilCardId narrows to one card. */
    private Object getOrderList(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        expire(u);
        int status = toInt(p.get("status"), -1);
        List<Order> list = new ArrayList<>();
        for (Order o : u.orders) {
            boolean done = "1".equals(o.oilStatus);
            if ((status == -1 || (status == 1) == done && "2".equals(o.orderStatus))
                    && (empty(p.get("oilCardId")) || p.get("oilCardId").equals(o.cardId))) {
                list.add(o);
            }
        }
        return ok().with("list", pageOf(list, toInt(p.get("currPage"), 1), 10));
    }

    private Object getOrderDetails(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        Order o = order(u, p.get("orderNo"));
        if (o == null) {
            return fail(500, "订单不存在");
        }
        return ok().with("jysqOrder", o).with("balance", u.balance).with("sort", 1).with("isShowAli", 0).with("isShowWx", 0);
    }

    // ---------------------------------------------------------------- payment

    /** The unpaid order a payment call names (token, id = order number), or the reason it cannot be paid. */
    private Object payable(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        Order o = order(u, p.get("id"));
        if (o == null) {
            return fail(500, "订单不存在");
        }
        if (!"0".equals(o.orderStatus)) {
            return fail(500, "3".equals(o.orderStatus) ? "订单已超时" : "订单已支付");
        }
        return new Mall.PayRef("recharge", o.orderNo, o.payableMoney, o.goodsName, u);
    }

    /** payType 0 pays the whole order from the balance (answer 201, paid); otherwise the bank-card gateway. */
    private Object getRechargePay(Map<String, String> p) {
        Object ref = payable(p);
        if (!(ref instanceof Mall.PayRef) || !"0".equals(p.get("payType"))) {
            return s.mall.gatewayPay(ref);
        }
        Accounts.User u = ((Mall.PayRef) ref).user;
        Order o = order(u, p.get("id"));
        if (u.balance < o.orderMoney) {
            return fail(500, "余额不足");
        }
        u.balance -= o.orderMoney;
        o.balancePayment = o.orderMoney;
        o.payableMoney = 0;
        paid(u, o.orderNo, "0");
        return ok().with("code", 201).with("msg", "支付成功");
    }

    /** Marks a recharge order paid (the payment gateway's success; tests only). */
    void paid(Accounts.User u, String orderNo, String payType) {
        Order o = order(u, orderNo);
        if (o == null || !"0".equals(o.orderStatus)) {
            return;
        }
        o.orderStatus = "2";
        o.payType = payType;
        o.payDateStr = dateTime(nowSeconds());
        Wallet.Coupon c = o.couponId == null ? null : s.wallet.coupon(u, o.couponId);
        if (c != null) {
            c.status = "1";
        }
        Wallet.Card card = empty(o.cardId) ? null : s.wallet.card(u, o.cardId);
        if (card != null) {
            card.money += o.amt;
            if ("0".equals(o.goodsType)) {
                card.waitMoney += o.amt;
                card.ydzMoney += o.stagesAmt;
            } else {
                card.sjdzMoney += o.amt;
            }
        }
    }
}
