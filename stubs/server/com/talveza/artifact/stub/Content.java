package com.talveza.artifact.stub;

import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static com.talveza.artifact.stub.StubServer.*;

/**
 * Backend stand-in, content: banners, the home loop, news, activities, notices, a user's messages,
 * the app version, welcome image, home pop, oil prices and the small H5 pages under /hykweb/index/.
 */
public class Content {

    /** A news item (JSON as NewsModel.News). */
    static class News {
        String id;
        String ico;
        String title;
        String content;
        String createDateStr;
    }

    /** A notice (JSON as NoticeModel.Notice). */
    static class Notice {
        String id;
        String title;
        String content;
        String createDateStr;
    }

    /** A suggestion a user sent. */
    public static class Suggestion {
        public String phone;
        public String content;
        public String imgUrl;
    }

    /** A message to one user (JSON as MessageListModel.MessageList). */
    static class Message {
        String id;
        String title;
        String content;
        String createDateStr;
        String messStatus;//0 未读 1 已读
    }

    private final StubServer s;
    private final List<News> news = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<String[]> activities = new ArrayList<>();
    private final List<String> popSeen = new ArrayList<>();
    private final List<Suggestion> suggestions = new ArrayList<>();
    private final Map<String, byte[]> uploads = new LinkedHashMap<>();
    private String version = "3.0.2";
    private String minVersion = "3.0.0";
    private String updateSign = "0";
    private int nextId = 1;

    Content(StubServer s) {
        this.s = s;
        addNews("油价调整：92号汽油每升下调0.12元", "<p>国家发展改革委发布消息，自今日24时起国内汽、柴油价格每吨下调150元。</p>");
        addNews("冬季用车省油小窍门", "<p>保持胎压正常、减少急加速，可以明显降低油耗。</p>");
        addNews("加油卡充值常见问题", "<p>充值后一般在24小时内到账，圈存后即可使用。</p>");
        addNotice("关于春节期间充值到账时间的公告", "<p>春节期间充值到账时间可能延长至48小时。</p>");
        addNotice("系统升级公告", "<p>本周六凌晨2点至4点系统升级，期间暂停充值。</p>");
        activities.add(new String[]{"A1", "新人专享", "0", "注册即送100积分"});
        activities.add(new String[]{"A2", "邀请有礼", "0", "邀请好友注册，得50积分"});
        activities.add(new String[]{"A3", "国庆加油节", "1", "活动已结束"});
        s.api("getHomeBanner", this::getHomeBanner);
        s.api("getHomeLoop", this::getHomeLoop);
        s.api("getHomeAppPopImg", this::getHomeAppPopImg);
        s.api("getWelcomeOpenImg", this::getWelcomeOpenImg);
        s.api("getAllNews", this::getAllNews);
        s.api("getOneNews", this::getOneNews);
        s.api("getFindList", this::getActivities);
        s.api("getActivitiesList", this::getActivities);
        s.api("getNoticeList", p -> ok().with("list", notices));
        s.api("getMessageCenter", p -> {
            Map<String, String> last = new LinkedHashMap<>();
            last.put("id", notices.get(0).id);
            last.put("title", notices.get(0).title);
            return ok().with("jysqNotice", last);
        });
        s.api("getNewMessage", this::getNewMessage);
        s.api("getMessageList", this::getMessageList);
        s.api("getUpdateMessage", this::getUpdateMessage);
        s.api("getUpdateOneMessage", this::getUpdateOneMessage);
        s.api("getAppVersion", this::getAppVersion);
        s.api("getOilPrice", this::getOilPrice);
        s.api("getUploadImg", this::getUploadImg);
        s.api("getSuggest", this::getSuggest);
    }

    /** The suggestions sent so far, oldest first. */
    public List<Suggestion> suggestions() {
        synchronized (s) {
            return new ArrayList<>(suggestions);
        }
    }

    /** An uploaded image by its address, or null. */
    public byte[] upload(String url) {
        synchronized (s) {
            return uploads.get(url);
        }
    }

    /** Sets what getAppVersion reports (the app is 3.0.2; updateSign 1 forces the update). */
    public void setAppVersion(String version, String minVersion, String updateSign) {
        synchronized (s) {
            this.version = version;
            this.minVersion = minVersion;
            this.updateSign = updateSign;
        }
    }

    /** Adds a news item (its page is news.html?id=…). */
    public void addNews(String title, String html) {
        synchronized (s) {
            News n = new News();
            n.id = "N" + nextId++;
            n.title = title;
            n.content = html;
            n.ico = "/hykweb/img/" + n.id + ".png";
            n.createDateStr = date(nowSeconds() - 86400L * news.size(), "yyyy-MM-dd");
            news.add(n);
        }
    }

    private void addNotice(String title, String html) {
        Notice n = new Notice();
        n.id = "T" + nextId++;
        n.title = title;
        n.content = html;
        n.createDateStr = date(nowSeconds() - 86400L * notices.size(), "yyyy-MM-dd");
        notices.add(n);
    }

    /** A message to a user. */
    public void message(Accounts.User u, String title, String content) {
        Message m = new Message();
        m.id = "S" + nextId++;
        m.title = title;
        m.content = content;
        m.createDateStr = dateTime(nowSeconds());
        m.messStatus = "0";
        u.messages.add(0, m);
    }

    void welcome(Accounts.User u) {
        message(u, "欢迎加入", "注册赠送的100积分和红包已到账，快去使用吧。");
    }

    private String img(String name) {
        return s.url() + "/hykweb/img/" + name + ".png";
    }

    private String pageUrl(String name) {
        return s.url() + "/hykweb/index/" + name;
    }

    /** An activity's page: no query, as HtmlWebActivity adds its own (?wap=android&token=). */
    private String activityUrl(String id) {
        return pageUrl("activity_" + id + ".html");
    }

    // ---------------------------------------------------------------- home

    private Object getHomeBanner(Map<String, String> p) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] a : activities) {
            if ("0".equals(a[2])) {
                Map<String, String> b = new LinkedHashMap<>();
                b.put("bannerImg", img("banner_" + a[0]));
                b.put("title", a[1]);
                b.put("url", activityUrl(a[0]));
                b.put("shareUrl", activityUrl(a[0]));
                b.put("shareTitle", a[1]);
                b.put("shareSonTitle", a[3]);
                b.put("shareImg", img("share"));
                list.add(b);
            }
        }
        return ok().with("list", list);
    }

    /** Notices, and the latest paid recharges of all users. */
    private Object getHomeLoop(Map<String, String> p) {
        List<Map<String, String>> notes = new ArrayList<>();
        for (Notice n : notices) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", n.id);
            m.put("title", n.title);
            notes.add(m);
        }
        List<Map<String, String>> paid = new ArrayList<>();
        for (Accounts.User u : s.accounts.all()) {
            for (Recharge.Order o : u.orders) {
                if ("2".equals(o.orderStatus) && paid.size() < 10) {
                    Map<String, String> m = new LinkedHashMap<>();
                    m.put("userPhone", u.phone.substring(0, 3) + "****" + u.phone.substring(7));
                    m.put("goodsId", o.goodsName);
                    paid.add(m);
                }
            }
        }
        return ok().with("jysqNotice", notes.get(0)).with("jysqNoticeList", notes.subList(1, notes.size())).with("list", paid);
    }

    /** The home pop shows once to each logged-in user. */
    private Object getHomeAppPopImg(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null || popSeen.contains(u.phone)) {
            return ok().with("jysqAd", null);
        }
        popSeen.add(u.phone);
        Map<String, String> ad = new LinkedHashMap<>();
        ad.put("title", "邀请有礼");
        ad.put("appImg", img("pop"));
        ad.put("url", pageUrl("InviteActive.html"));
        return ok().with("jysqAd", ad);
    }

    private Object getWelcomeOpenImg(Map<String, String> p) {
        Map<String, String> ad = new LinkedHashMap<>();
        ad.put("title", "新人专享");
        ad.put("url", activityUrl("A1"));
        ad.put("appImg", img("app"));
        ad.put("openImg", img("open"));
        Map<String, String> logo = new LinkedHashMap<>();
        for (int i = 1; i <= 4; i++) {
            logo.put("firstOpen" + i, img("guide0" + i));
        }
        logo.put("appLogo", img("logo"));
        return ok().with("jysqAd", ad).with("mapLogo", logo);
    }

    // ---------------------------------------------------------------- find

    private Object getAllNews(Map<String, String> p) {
        for (News n : news) {
            if (n.ico.startsWith("/")) {
                n.ico = s.url() + n.ico;
            }
        }
        return ok().with("list", pageOf(news, toInt(p.get("currPage"), 1), 10));
    }

    /** One news item; its content is the address of its page. */
    private Object getOneNews(Map<String, String> p) {
        for (News n : news) {
            if (n.id.equals(p.get("id"))) {
                Map<String, String> one = new LinkedHashMap<>();
                one.put("id", n.id);
                one.put("title", n.title);
                one.put("content", pageUrl("news.html?id=" + n.id));
                return ok().with("list", one);
            }
        }
        return fail(500, "资讯不存在");
    }

    private Object getActivities(Map<String, String> p) {
        List<Map<String, String>> list = new ArrayList<>();
        for (String[] a : activities) {
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", a[0]);
            m.put("title", a[1]);
            m.put("wondefulImg", img("activity_" + a[0]));
            m.put("overSign", a[2]);
            m.put("url", activityUrl(a[0]));
            m.put("shareUrl", activityUrl(a[0]));
            m.put("shareTitle", a[1]);
            m.put("shareSonTitle", a[3]);
            m.put("shareImg", img("share"));
            list.add(m);
        }
        return ok().with("list", pageOf(list, toInt(p.get("currPage"), 1), 10));
    }

    // ---------------------------------------------------------------- messages

    private Object getNewMessage(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        int count = 0;
        String title = u.messages.isEmpty() ? "" : u.messages.get(0).title;
        for (Message m : u.messages) {
            if ("0".equals(m.messStatus)) {
                count++;
            }
        }
        return ok().with("count", count).with("title", title);
    }

    private Object getMessageList(Map<String, String> p) {
        Accounts.User u = s.user(p);
        return u == null ? notLoggedIn() : ok().with("list", u.messages);
    }

    /** Marks all the user's messages read. */
    private Object getUpdateMessage(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        for (Message m : u.messages) {
            m.messStatus = "1";
        }
        return ok();
    }

    /** Marks the user's message with the id read. */
    private Object getUpdateOneMessage(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        for (Message m : u.messages) {
            if (m.id.equals(p.get("id"))) {
                m.messStatus = "1";
                return ok();
            }
        }
        return fail(500, "消息不存在");
    }

    // ---------------------------------------------------------------- app

    private Object getAppVersion(Map<String, String> p) {
        Map<String, String> app = new LinkedHashMap<>();
        app.put("version", version);
        app.put("minVersion", minVersion);
        app.put("updateSign", updateSign);
        app.put("url", s.url() + "/hykweb/download/app-" + version + ".apk");
        app.put("msg", "1. 修复已知问题\n2. 优化充值体验");
        return ok().with("app", app);
    }

    private Object getOilPrice(Map<String, String> p) {
        String prov = empty(p.get("prov")) ? "北京" : p.get("prov");
        double base = 7.5 + (prov.hashCode() & 0x3f) / 100.0;
        return ok().with("prov", prov).with("price92", String.format("%.2f", base))
                .with("price95", String.format("%.2f", base + 0.5)).with("price98", String.format("%.2f", base + 1.5))
                .with("price0", String.format("%.2f", base - 0.3)).with("time", date(nowSeconds(), "yyyy-MM-dd"));
    }

    // ---------------------------------------------------------------- suggestions

    /** A suggestion's image, sent as base64 in the form field img; answers its address. */
    private Object getUploadImg(Map<String, String> p) {
        if (s.user(p) == null) {
            return notLoggedIn();
        }
        byte[] img;
        try {
            img = Base64.getDecoder().decode(p.get("img") == null ? "" : p.get("img"));
        } catch (IllegalArgumentException e) {
            img = new byte[0];
        }
        if (img.length == 0) {
            return fail(500, "图片上传失败");
        }
        String url = img("suggest_" + nextId++);
        uploads.put(url, img);
        return ok().with("url", url);
    }

    private Object getSuggest(Map<String, String> p) {
        Accounts.User u = s.user(p);
        if (u == null) {
            return notLoggedIn();
        }
        if (empty(p.get("content"))) {
            return fail(500, "请输入您的意见或建议");
        }
        Suggestion g = new Suggestion();
        g.phone = u.phone;
        g.content = p.get("content");
        g.imgUrl = p.get("imgUrl");
        suggestions.add(g);
        return ok().with("msg", "提交成功，感谢您的反馈");
    }

    // ---------------------------------------------------------------- H5 pages

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    /** A page under /hykweb/index/, or null if there is none of that name. */
    String page(String name, Map<String, String> p) {
        synchronized (s) {
            switch (name.startsWith("activity_") ? "activity.html" : name) {
                case "notice.html":
                case "news.html":
                    for (Notice n : notices) {
                        if (n.id.equals(p.get("id"))) {
                            return html(n.title, "<p>" + n.createDateStr + "</p>" + n.content);
                        }
                    }
                    for (News n : news) {
                        if (n.id.equals(p.get("id"))) {
                            return html(n.title, "<p>" + n.createDateStr + "</p>" + n.content);
                        }
                    }
                    return null;
                case "noticeList.html": {
                    StringBuilder sb = new StringBuilder("<ul>");
                    for (Notice n : notices) {
                        sb.append("<li><a href=\"notice.html?id=").append(n.id).append("\">").append(n.title).append("</a></li>");
                    }
                    return html("官方公告", sb.append("</ul>").toString());
                }
                case "activity.html":
                    for (String[] a : activities) {
                        if (name.equals("activity_" + a[0] + ".html")) {
                            return html(a[1], "<p>" + a[3] + "</p>");
                        }
                    }
                    return null;
                case "oilPlan.html":
                    return html("加油计划", "<p>套餐按月分期到账，每月1日充值到油卡。</p>");
                case "help.html":
                    return html("帮助中心", "<p>充值后一般24小时内到账；如有问题请联系客服。</p>");
                case "oilCardRule.html":
                    return html("领卡规则", "<p>每位用户限领一张油卡，只需支付运费。</p>");
                case "integralRule.html":
                    return html("积分规则", "<p>注册送100积分，邀请好友注册送50积分；积分可在积分商城兑换商品。</p>");
                case "courierInfo.html":
                    return html("物流信息", "<p>" + (empty(p.get("typeStr")) ? "" : p.get("typeStr")) + " 单号 "
                            + (empty(p.get("id")) ? "" : p.get("id")) + "</p>");
                case "InviteActive.html":
                    return html("邀请好友", "<p>邀请好友注册，每邀请一位得50积分。</p>");
                case "friendreg.html": {
                    Accounts.User u = s.accounts.byToken(p.get("token"));
                    return html("注册有礼", "<p>邀请码 " + (u == null ? "" : u.inviterCode) + "</p>");
                }
                default:
                    return null;
            }
        }
    }
}
