package com.talveza.artifact.stub;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.talveza.artifact.stub.StubServer.*;

/**
 * Backend stand-in, accounts: SMS codes, registration, password and one-key login, picture codes,
 * invitations and the home popup.
 */
public class Accounts {

    /** An account and everything the other areas keep for it. */
    public static class User {
        public final String phone;
        String password;
        String token;
        final String inviterCode;
        final long registerTime = nowSeconds();
        volatile double balance;
        volatile long point;
        boolean popupRead;
        final List<String> invited = new ArrayList<>();
        final List<Wallet.Card> cards = new ArrayList<>();
        final List<Wallet.Address> addresses = new ArrayList<>();
        final List<Wallet.BalanceRecord> balanceRecords = new ArrayList<>();
        final List<Wallet.PointLog> pointLogs = new ArrayList<>();
        final List<Wallet.Coupon> coupons = new ArrayList<>();
        final List<Recharge.Order> orders = new ArrayList<>();
        final List<Mall.Order> mallOrders = new ArrayList<>();
        final List<Content.Message> messages = new ArrayList<>();

        User(String phone, String inviterCode) {
            this.phone = phone;
            this.inviterCode = inviterCode;
        }

        public String getToken() {
            return token;
        }

        public long getPoint() {
            return point;
        }

        public double getBalance() {
            return balance;
        }
    }

    private final StubServer s;
    private final Map<String, User> byPhone = new LinkedHashMap<>();
    private final Map<String, User> byToken = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> verified = new HashSet<>();
    private final Map<String, String> onekeyTokens = new HashMap<>();
    private final Map<String, String> captchas = new HashMap<>();

    Accounts(StubServer s) {
        this.s = s;
        s.api("getRegisterCode", this::getRegisterCode);
        s.api("checkPhoneCode", this::checkPhoneCode);
        s.api("getRegister", this::getRegister);
        s.api("getSetLoginPwd", this::getSetLoginPwd);
        s.api("goLogin", this::goLogin);
        s.api("getOnekeyLogin", this::getOnekeyLogin);
        s.api("checkPhone", this::checkPhone);
        s.api("getInvitationList", this::getInvitationList);
        s.api("getMineInfo", this::getMineInfo);
        s.api("getyao", this::getyao);
        s.api("getmess", this::getmess);
        s.api("getMessage", this::getMessage);
    }

    // ---------------------------------------------------------------- for tests and local runs

    /** The last SMS code sent to the phone (null if none is pending). */
    public String lastSmsCode(String phone) {
        synchronized (s) {
            return smsCodes.get(phone);
        }
    }

    /** Makes an account with a password and logs it in; returns it (getToken() is the app's token). */
    public User createUser(String phone, String password) {
        synchronized (s) {
            User u = newUser(phone, "");
            u.password = password;
            login(u);
            return u;
        }
    }

    /** Lets the one-key login stand-in's accessToken stand for the phone. */
    public void addOnekeyToken(String accessToken, String phone) {
        synchronized (s) {
            onekeyTokens.put(accessToken, phone);
        }
    }

    /** The code drawn on the picture of a picture-code session. */
    public String captchaCode(String sessionId) {
        synchronized (s) {
            return captchas.get(sessionId);
        }
    }

    Iterable<User> all() {
        return byPhone.values();
    }

    User byToken(String token) {
        return token == null ? null : byToken.get(token);
    }

    // ---------------------------------------------------------------- accounts

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    private static boolean goodPassword(String password) {
        return password != null && password.length() >= 8 && password.length() <= 16;
    }

    private User newUser(String phone, String inviterId) {
        User u = new User(phone, String.valueOf(100000 + byPhone.size()));
        byPhone.put(phone, u);
        User inviter = null;
        for (User other : byPhone.values()) {
            if (!empty(inviterId) && (inviterId.equals(other.inviterCode) || inviterId.equals(other.phone)) && other != u) {
                inviter = other;
            }
        }
        if (inviter != null) {
            inviter.invited.add(phone);
            s.wallet.addPoints(inviter, 50, "邀请好友注册");
        }
        s.wallet.welcome(u);
        s.content.welcome(u);
        return u;
    }

    private Res login(User u) {
        if (u.token != null) {
            byToken.remove(u.token);
        }
        u.token = hex(32);
        byToken.put(u.token, u);
        return ok().with("token", u.token).with("phone", u.phone);
    }

    private Object getRegisterCode(Map<String, String> p) {
        String phone = p.get("phone");
        if (!isPhone(phone)) {
            return fail(500, "请输入正确的手机号");
        }
        User u = byPhone.get(phone);
        if ("1".equals(p.get("type")) && u != null && u.password != null) {
            return fail(500, "该手机号已注册");
        }
        if ("2".equals(p.get("type")) && u == null) {
            return fail(500, "该手机号未注册");
        }
        smsCodes.put(phone, String.format("%04d", RANDOM.nextInt(10000)));
        verified.remove(phone);
        System.out.println("SMS to " + phone + ": " + smsCodes.get(phone));
        return ok().with("msg", "验证码已发送");
    }

    private Object checkPhoneCode(Map<String, String> p) {
        String phone = p.get("phone");
        String code = smsCodes.get(phone);
        if (code == null || !code.equals(p.get("userCode"))) {
            return fail(500, "验证码错误");
        }
        smsCodes.remove(phone);
        verified.add(phone);
        return ok();
    }

    private Object getRegister(Map<String, String> p) {
        String phone = p.get("phone");
        User u = byPhone.get(phone);
        if (u != null && u.password != null) {
            return fail(500, "该手机号已注册");
        }
        if (!verified.contains(phone)) {
            return fail(500, "请先验证手机号");
        }
        if (!goodPassword(p.get("password"))) {
            return fail(401, "密码必须在8-16位之间");
        }
        verified.remove(phone);
        if (u == null) {
            u = newUser(phone, p.get("inviterId"));
        }
        u.password = p.get("password");
        return login(u);
    }

    private Object getSetLoginPwd(Map<String, String> p) {
        String phone = p.get("phone");
        User u = byPhone.get(phone);
        if (u == null) {
            return fail(500, "该手机号未注册");
        }
        if (!verified.contains(phone)) {
            return fail(500, "请先验证手机号");
        }
        if (!goodPassword(p.get("password"))) {
            return fail(500, "密码必须在8-16位之间");
        }
        verified.remove(phone);
        u.password = p.get("password");
        return ok().with("msg", "密码设置成功");
    }

    private Object goLogin(Map<String, String> p) {
        User u = byPhone.get(p.get("phone"));
        if (u == null) {
            return fail(500, "该手机号未注册");
        }
        if (u.password == null || !u.password.equals(p.get("password"))) {
            return fail(500, "密码错误");
        }
        return login(u);
    }

    private Object getOnekeyLogin(Map<String, String> p) {
        String phone = onekeyTokens.remove(p.get("accessToken"));
        if (phone == null) {
            phone = carrierPhone(p.get("accessToken"));
        }
        if (!isPhone(phone)) {
            return fail(500, "一键登录失败，请使用其他方式登录");
        }
        User u = byPhone.get(phone);
        if (u == null) {
            u = newUser(phone, "");
        }
        return login(u);
    }

    /** The carrier's token check: the carrier stand-in's accessToken is Base64(URL safe) of the number + "." + hex time. */
    private static String carrierPhone(String accessToken) {
        try {
            return new String(Base64.getUrlDecoder().decode(accessToken.substring(0, accessToken.indexOf('.'))));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** 200 registered with a password, 402 not registered, 403 registered without a password (one-key login). */
    private Object checkPhone(Map<String, String> p) {
        String phone = p.get("phone");
        if (!isPhone(phone)) {
            return fail(500, "请输入正确的手机号");
        }
        User u = byPhone.get(phone);
        if (u == null) {
            return fail(402, "该手机号未注册");
        }
        if (u.password == null) {
            return fail(403, "该手机号未设置密码");
        }
        return ok().with("msg", "该手机号已注册");
    }

    private Object getInvitationList(Map<String, String> p) {
        User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, String>> list = new ArrayList<>();
        for (String phone : u.invited) {
            Map<String, String> row = new LinkedHashMap<>();
            row.put("phone", phone.substring(0, 3) + "****" + phone.substring(7));
            row.put("registerDateStr", date(byPhone.get(phone).registerTime, "yyyy-MM-dd"));
            list.add(row);
        }
        return ok().with("inviterCode", u.inviterCode).with("count", String.valueOf(list.size())).with("list", list);
    }

    private Object getMineInfo(Map<String, String> p) {
        User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("accountBalance", u.balance);
        info.put("headimg", s.url() + "/hykweb/img/head.png");
        info.put("inviterId", u.inviterCode);
        info.put("registerDateStr2", date(u.registerTime, "yyyy-MM-dd"));
        info.put("sex", "0");
        info.put("qrcode", "/img/qrcode_" + u.inviterCode + ".png");
        return ok().with("shareReg", s.url() + "/hykweb/index/friendreg.html?token=" + u.token).with("jysqUser", info);
    }

    // ---------------------------------------------------------------- calls the app parses itself (code is a string)

    private Object getyao(Map<String, String> p) {
        User u = s.user(p);
        if (u == null) {
            return new Res().with("code", "401").with("msg", "请先登录");
        }
        Map<String, String> share = new LinkedHashMap<>();
        share.put("shareURL", s.url() + "/hykweb/index/friendreg.html?token=" + u.token);
        share.put("userId", u.inviterCode);
        share.put("shareTitle", "帮助好友组队加油，注册有优惠哦");
        share.put("shareContent", "注册送积分");
        share.put("shareImage", s.url() + "/hykweb/img/share.png");
        return new Res().with("code", "200").with("msg", "ok").with("shareVo", share);
    }

    Res newCaptchaSession() {
        String sessionId = hex(16);
        captchas.put(sessionId, String.format("%04d", RANDOM.nextInt(10000)));
        return new Res().with("code", "200").with("msg", "ok").with("sessionId", sessionId);
    }

    byte[] captchaImage(String sessionId) throws IOException {
        String code = captchas.get(sessionId);
        return code == null ? null : Images.captcha(code);
    }

    /** Checks a picture code; the app reads this reply through Object.toString(), so msg has no spaces. */
    private Object getmess(Map<String, String> p) {
        String code = captchas.get(p.get("sessionId"));
        if (code == null || !code.equals(p.get("code"))) {
            return new Res().with("code", "500").with("msg", "验证码错误");
        }
        captchas.remove(p.get("sessionId"));
        return new Res().with("code", "200").with("msg", "ok");
    }

    /** Home popup: isRead 0 asks (open 0 = not yet seen), isRead 1 marks it seen. */
    private Object getMessage(Map<String, String> p) {
        User u = s.user(p);
        if (u == null) {
            return new Res().with("code", "401").with("msg", "请先登录");
        }
        if ("1".equals(p.get("isRead"))) {
            u.popupRead = true;
        }
        Map<String, String> popup = new LinkedHashMap<>();
        popup.put("type", p.get("type"));
        popup.put("title", "邀请好友");
        popup.put("color", "#FF826F");
        popup.put("text", "邀请好友注册，赢取积分");
        popup.put("state", "1");
        popup.put("htmlAddress", s.url() + "/hykweb/img/popup.png");
        popup.put("jumpAddress", s.url() + "/hykweb/index/InviteActive.html");
        return new Res().with("code", "200").with("msg", "ok").with("open", u.popupRead ? 1 : 0).with("jysqPopup", popup);
    }
}
