/*
 * Groups the scrolling-message data: one single notice, a list of notices, and a list of ListBean
 * entries that pair a user phone with a goods id. NoticeListBean serves both the single notice and
 * the notice list, so they share the same id and title shape.
 */
package com.talveza.artifact.home.model;

import com.talveza.artifact.common.base.BaseModel;

import java.util.List;

/**
 * 首页滚动消息: 公告和充值动态
 */
public class HomeLoopModel extends BaseModel {

    /**
     * Kept apart from jysqNoticeList; nothing here puts the single notice into the list or keeps
     * it out.
     */
    private NoticeListBean jysqNotice;
    private List<NoticeListBean> jysqNoticeList;
    private List<ListBean> list;

    public NoticeListBean getJysqNotice() {
        return jysqNotice;
    }

    public void setJysqNotice(NoticeListBean jysqNotice) {
        this.jysqNotice = jysqNotice;
    }

    public List<NoticeListBean> getJysqNoticeList() {
        return jysqNoticeList;
    }

    public void setJysqNoticeList(List<NoticeListBean> jysqNoticeList) {
        this.jysqNoticeList = jysqNoticeList;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class NoticeListBean {

        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public static class ListBean {

        /**
         * Stored as a plain String; this class does no masking or formatting of it.
         */
        private String userPhone;
        private String goodsId;

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getGoodsId() {
            return goodsId;
        }

        public void setGoodsId(String goodsId) {
            this.goodsId = goodsId;
        }
    }
}
