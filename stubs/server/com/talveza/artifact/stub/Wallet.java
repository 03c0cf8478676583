package com.talveza.artifact.stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talveza.artifact.stub.StubServer.*;

/**
 * Backend stand-in, a user's wallet: oil cards, delivery addresses, balance and its recharge cards,
 * points and coupons.
 */
public class Wallet {

    /** An oil card (JSON as MineModel.MineData). */
    static class Card {
        String id;
        String oliCardNo;
        String name;
        String oilType;//0 石化 1 石油
        String phone;
        double money;//累计充值
        double waitMoney;//待到账
        double ydzMoney;//本月应加
        double sjdzMoney;//本月已加
        double surplusAdd;
    }

    /** A delivery address (JSON as AddressListModel.AddressListData). */
    static class Address {
        String id;
        String name;
        String phone;
        String address;
        String isDefault;
    }

    /** A balance recharge-card use (JSON as BalanceRecordModel.BalanceRecord). */
    static class BalanceRecord {
        double money;
        String cardno;
        String useDateStr;
        String timeStr;
    }

    /** A points change. */
    static class PointLog {
        long change;
        String why;
        long time;
    }

    /** A coupon (JSON as CouponsListModel.CouponsListData). */
    public static class Coupon {
        String id;
        String title;
        double money;
        String goodsName;
        String goodsId;
        String redType;//0 套餐 1 即时充值 2 通用
        String months;
        double minAmount;
        String status;//0 未使用 1 已使用 2 已过期 3 冻结 (在未支付的订单上)
        long overTimeStr;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }
    }

    /** A balance recharge card that can be exchanged once. */
    private static class RechargeCard {
        String password;
        double amount;
        boolean used;
    }

    private final StubServer s;
    private final Map<String, RechargeCard> rechargeCards = new LinkedHashMap<>();
    private int nextId = 1;

    Wallet(StubServer s) {
        this.s = s;
        addRechargeCard("8800000001", "123456", 100);
        addRechargeCard("8800000002", "123456", 200);
        addRechargeCard("8800000003", "123456", 500);
        s.api("getMine", this::getMine);
        s.api("getAddOil", this::getAddOil);
        s.api("getDeleteOilCard", this::getDeleteOilCard);
        s.api("getAddressList", this::getAddressList);
        s.api("getAddressAdd", this::getAddressAdd);
        s.api("getAddressModify", this::getAddressModify);
        s.api("getAddressDelete", this::getAddressDelete);
        s.api("getMallOneAddress", this::getMallOneAddress);
        s.api("getBalanceRecharge", this::getBalanceRecharge);
        s.api("getBalanceRechargeRecord", this::getBalanceRechargeRecord);
        s.api("getMessageJF", this::getMessageJF);
        s.api("getIntegralUsage", this::getIntegralUsage);
        s.api("getAllCouponsList", this::getAllCouponsList);
        s.api("getUseCoupons", this::getUseCoupons);
    }

    /** A balance recharge card (card number and key) worth the amount. */
    public void addRechargeCard(String cardNo, String password, double amount) {
        synchronized (s) {
            RechargeCard c = new RechargeCard();
            c.password = password;
            c.amount = amount;
            rechargeCards.put(cardNo, c);
        }
    }

    /** Gives a user a coupon; returns it. */
    public Coupon addCoupon(Accounts.User u, String title, double money, String redType, String months, double minAmount, int days) {
        synchronized (s) {
            Coupon c = new Coupon();
            c.id = "R" + nextId++;
            c.title = title;
            c.money = money;
            c.redType = redType;
            c.months = months;
            c.minAmount = minAmount;
            c.status = "0";
            c.overTimeStr = nowSeconds() + days * 86400L;
            u.coupons.add(c);
            return c;
        }
    }

    /** What a new account gets: registration points and three coupons. */
    void welcome(Accounts.User u) {
        addPoints(u, 100, "注册赠送");
        addCoupon(u, "新人套餐红包", 10, "0", "3", 300, 30);
        addCoupon(u, "即时充值红包", 5, "1", "", 100, 30);
        addCoupon(u, "通用红包", 20, "2", "", 1000, 30);
    }

    /** Gives (or with n < 0 takes) points. */
    public void addPoints(Accounts.User u, long n, String why) {
        synchronized (s) {
            PointLog log = new PointLog();
            log.change = n;
            log.why = why;
            log.time = nowSeconds();
            u.pointLogs.add(0, log);
            u.point += n;
        }
    }

    /** Takes points off; false (nothing taken) when the user has too few. */
    boolean takePoints(Accounts.User u, long n, String why) {
        if (u.point < n) {
            return false;
        }
        addPoints(u, -n, why);
        return true;
    }

    Card card(Accounts.User u, String id) {
        for (Card c : u.cards) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    Address address(Accounts.User u, String id) {
        for (Address a : u.addresses) {
            if (a.id.equals(id)) {
                return a;
            }
        }
        return null;
    }

    // ---------------------------------------------------------------- oil cards

    private Object getMine(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        double ready = 0, end = 0;
        for (Card c : u.cards) {
            ready += c.waitMoney;
            end += c.money - c.waitMoney;
        }
        return ok().with("userReadyMoney", ready).with("userEndMoney", end)
                .with("countRedPackage", coupons(u, "0").size()).with("accountBalance", u.balance)
                .with("point", u.point).with("sign", u.cards.isEmpty() ? "0" : "1").with("list", u.cards);
    }

    private Object getAddOil(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        String no = p.get("cardNum") == null ? "" : p.get("cardNum").replace(" ", "");
        if (empty(p.get("name")) || empty(p.get("phone"))) {
            return fail(500, "请填写持卡人姓名和手机号");
        }
        if ("0".equals(p.get("oilType")) ? !no.matches("100011\\d{13}") : !no.matches("9\\d{15}")) {
            return fail(500, "请输入正确的油卡卡号");
        }
        for (Card c : u.cards) {
            if (c.oliCardNo.equals(no)) {
                return fail(500, "该油卡已添加");
            }
        }
        Card c = new Card();
        c.id = "C" + nextId++;
        c.oliCardNo = no;
        c.name = p.get("name");
        c.oilType = "0".equals(p.get("oilType")) ? "0" : "1";
        c.phone = p.get("phone");
        u.cards.add(c);
        return ok().with("msg", "添加成功");
    }

    private Object getDeleteOilCard(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        Card c = card(u, p.get("id"));
        if (c == null) {
            return fail(500, "油卡不存在");
        }
        if (c.waitMoney > 0) {
            return fail(500, "该油卡有未完成的加油计划，不能删除");
        }
        u.cards.remove(c);
        return ok().with("msg", "删除成功");
    }

    // ---------------------------------------------------------------- addresses

    private Object getAddressList(Map<String, String> p) {
        Accounts.User u = s.user(p);
        return u == null ? notLoggedIn() : ok().with("list", u.addresses);
    }

    private Object saveAddress(Accounts.User u, Address a, Map<String, String> p) {
        if (empty(p.get("name")) || empty(p.get("address")) || p.get("phone") == null || !p.get("phone").matches("1\\d{10}")) {
            return fail(500, "请填写收货人、正确的手机号和详细地址");
        }
        a.name = p.get("name");
        a.phone = p.get("phone");
        a.address = p.get("address");
        if (!u.addresses.contains(a)) {
            u.addresses.add(a);
        }
        if ("1".equals(p.get("isDefault")) || u.addresses.size() == 1) {
            for (Address other : u.addresses) {
                other.isDefault = "0";
            }
            a.isDefault = "1";
        } else {
            boolean wasDefault = "1".equals(a.isDefault);
            a.isDefault = "0";
            for (Address other : u.addresses) {
                if (wasDefault && other != a) {
                    other.isDefault = "1";
                    break;
                }
            }
        }
        return ok();
    }

    private Object getAddressAdd(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        Address a = new Address();
        a.id = "A" + nextId++;
        return saveAddress(u, a, p);
    }

    private Object getAddressModify(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        Address a = address(u, p.get("addressId"));
        return a == null ? fail(500, "地址不存在") : saveAddress(u, a, p);
    }

    /** The app sends only the address id here. */
    private Object getAddressDelete(Map<String, String> p) {
        for (Accounts.User u : s.accounts.all()) {
            Address a = address(u, p.get("addressId"));
            if (a != null) {
                u.addresses.remove(a);
                if ("1".equals(a.isDefault) && !u.addresses.isEmpty()) {
                    u.addresses.get(0).isDefault = "1";
                }
                return ok().with("msg", "删除成功");
            }
        }
        return fail(500, "地址不存在");
    }

    private Object getMallOneAddress(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        Address def = null;
        for (Address a : u.addresses) {
            if ("1".equals(a.isDefault)) {
                def = a;
            }
        }
        return ok().with("jysqAddress", def);
    }

    // ---------------------------------------------------------------- balance

    private Object getBalanceRecharge(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        String no = p.get("caredno") == null ? "" : p.get("caredno").trim();
        RechargeCard c = rechargeCards.get(no);
        if (c == null) {
            return fail(500, "充值卡号不存在");
        }
        if (c.used) {
            return fail(500, "该充值卡已使用");
        }
        if (!c.password.equals(p.get("password"))) {
            return fail(500, "充值秘钥错误");
        }
        c.used = true;
        u.balance += c.amount;
        BalanceRecord r = new BalanceRecord();
        long now = nowSeconds();
        r.money = c.amount;
        r.cardno = no;
        r.useDateStr = date(now, "yyyy-MM-dd");
        r.timeStr = date(now, "HH:mm:ss");
        u.balanceRecords.add(0, r);
        return ok().with("msg", "充值成功");
    }

    private Object getBalanceRechargeRecord(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        double sum = 0;
        for (BalanceRecord r : u.balanceRecords) {
            sum += r.money;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("countMoney", sum);
        map.put("count", String.valueOf(u.balanceRecords.size()));
        return ok().with("map", map).with("list", u.balanceRecords);
    }

    // ---------------------------------------------------------------- points

    /** Points history for the points-mall screen (its own JSON, code as a string). */
    private Object getMessageJF(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return new Res().with("code", "401").with("msg", "请先登录");
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (PointLog log : pageOf(u.pointLogs, toInt(p.get("page"), 1), 20)) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userId", u.inviterCode);
            row.put("upDownNumber", log.change);
            row.put("pointWhy", log.why);
            row.put("alterDataQ", dateTime(log.time));
            list.add(row);
        }
        return new Res().with("code", "200").with("msg", "ok").with("point", u.point).with("list", list);
    }

    private Object getIntegralUsage(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (PointLog log : u.pointLogs) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("remarks", log.why);
            row.put("useDate", dateTime(log.time));
            row.put("op", log.change >= 0 ? 1 : 0);
            row.put("pointChange", Math.abs(log.change));
            list.add(row);
        }
        return ok().with("point", u.point).with("list", list);
    }

    // ---------------------------------------------------------------- coupons

    /** The user's coupons in a status ("2" = unused but past its time). */
    List<Coupon> coupons(Accounts.User u, String status) {
        List<Coupon> list = new ArrayList<>();
        for (Coupon c : u.coupons) {
            if ("0".equals(c.status) && c.overTimeStr < nowSeconds()) {
                c.status = "2";
            }
            if (c.status.equals(status)) {
                list.add(c);
            }
        }
        return list;
    }

    /** Whether an unused coupon may go on an order of this kind (redType 0 package / 1 instant) and amount. */
    boolean usable(Coupon c, String redType, String goodsId, String months, double amount) {
        return "0".equals(c.status) && c.overTimeStr >= nowSeconds()
                && (c.redType.equals(redType) || "2".equals(c.redType))
                && amount >= c.minAmount
                && (empty(c.months) || toInt(months, 0) >= toInt(c.months, 0))
                && (empty(c.goodsId) || c.goodsId.equals(goodsId));
    }

    Coupon coupon(Accounts.User u, String id) {
        for (Coupon c : u.coupons) {
            if (c.id.equals(id)) {
                return c;
            }
        }
        return null;
    }

    /** Tabs: 0 usable, 1 used (and frozen on an unpaid order), 2 expired; 10 a page. */
    private Object getAllCouponsList(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        String status = p.get("status") == null ? "0" : p.get("status");
        List<Coupon> list = coupons(u, status);
        if ("1".equals(status)) {
            list.addAll(coupons(u, "3"));
        }
        return ok().with("size", list.size()).with("couponsListData", pageOf(list, toInt(p.get("currPage"), 1), 10));
    }

    /** Coupons for an order being made: those that fit it, and the user's other unused ones. */
    private Object getUseCoupons(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        List<Coupon> fit = new ArrayList<>();
        List<Coupon> not = new ArrayList<>();
        double amount = toDouble(p.get("minAmount"), 0);
        for (Coupon c : coupons(u, "0")) {
            if (usable(c, p.get("redType"), p.get("goodsId"), p.get("months"), amount)) {
                fit.add(c);
            } else {
                not.add(c);
            }
        }
        return ok().with("size", fit.size()).with("couponsListData", fit).with("listNot", not);
    }
}
