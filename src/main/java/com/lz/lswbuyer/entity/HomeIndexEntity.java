/*
 * Mirrors the home page data in two parts: a list of banners, and one group object holding six
 * lists of buttons. Every button class repeats the same three fields, img_url, contentid and
 * title, but each list has its own class. Banner entries add an int type and a url beside those
 * fields.
 */
package com.lz.lswbuyer.entity;

import java.util.List;

/**
 * 首页 (home/index): banners (type 1 goods, 2 list, 3 web) and the button groups of the home page.
 */
public class HomeIndexEntity {
    /**
     * Null when the key is absent; BannerAdapter treats a null list as no pages.
     */
    private List<BannerEntity> banner;
    /**
     * A single object, not a list, whose fields are the six button lists.
     */
    private ButtonEntity button;

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerEntity> banner) {
        this.banner = banner;
    }

    public ButtonEntity getButton() {
        return button;
    }

    public void setButton(ButtonEntity button) {
        this.button = button;
    }

    /**
     * One banner entry with a numeric type, a content id and title, a link url, and the picture
     * url that BannerAdapter loads.
     */
    public static class BannerEntity {
        /**
         * An int, so a missing key reads as 0, which matches none of the listed types.
         */
        private int type;
        /**
         * Kept as text even though it is an id, so compare it with equals.
         */
        private String contentid;
        private String title;
        /**
         * Separate from img_url; BannerAdapter reads only img_url.
         */
        private String url;
        private String img_url;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContentid() {
            return contentid;
        }

        public void setContentid(String contentid) {
            this.contentid = contentid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * The picture address BannerAdapter passes to LoadImgUtil for each page.
         */
        public String getImg_url() {
            return img_url;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }

    /**
     * Groups the home buttons; each field holds one list and stays null if its key is missing.
     */
    public static class ButtonEntity {
        /**
         * Each list field maps to a key of the same name, for example tuijian through getTuijian
         * and setTuijian.
         */
        private List<TuiJianEntity> tuijian;
        private List<ChanDiEntity> chandi;
        private List<MianLiaoCatEntity> mianliaocat;
        private List<MianLiaoGoodsEntity> mianliaogoods;
        private List<ShangJiaEntity> shangjia;
        private List<FuLiaoGoodsEntity> fuliaogoods;

        public List<TuiJianEntity> getTuijian() {
            return tuijian;
        }

        public void setTuijian(List<TuiJianEntity> tuijian) {
            this.tuijian = tuijian;
        }

        public List<ChanDiEntity> getChandi() {
            return chandi;
        }

        public void setChandi(List<ChanDiEntity> chandi) {
            this.chandi = chandi;
        }

        public List<MianLiaoCatEntity> getMianliaocat() {
            return mianliaocat;
        }

        public void setMianliaocat(List<MianLiaoCatEntity> mianliaocat) {
            this.mianliaocat = mianliaocat;
        }

        public List<MianLiaoGoodsEntity> getMianliaogoods() {
            return mianliaogoods;
        }

        public void setMianliaogoods(List<MianLiaoGoodsEntity> mianliaogoods) {
            this.mianliaogoods = mianliaogoods;
        }

        public List<ShangJiaEntity> getShangjia() {
            return shangjia;
        }

        public void setShangjia(List<ShangJiaEntity> shangjia) {
            this.shangjia = shangjia;
        }

        public List<FuLiaoGoodsEntity> getFuliaogoods() {
            return fuliaogoods;
        }

        public void setFuliaogoods(List<FuLiaoGoodsEntity> fuliaogoods) {
            this.fuliaogoods = fuliaogoods;
        }

        /**
         * Has the same three fields as the other button classes; it is a separate class so each
         * list has its own element type.
         */
        public static class TuiJianEntity {
            private String img_url;
            /**
             * Kept as a string, as in BannerEntity.
             */
            private String contentid;
            private String title;

            /**
             * Picture URL of this button; null if the key is absent.
             */
            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getContentid() {
                return contentid;
            }

            public void setContentid(String contentid) {
                this.contentid = contentid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Fields match TuiJianEntity exactly, but the types are unrelated, so converting between
         * them means copying field by field.
         */
        public static class ChanDiEntity {
            private String img_url;
            private String contentid;
            private String title;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getContentid() {
                return contentid;
            }

            public void setContentid(String contentid) {
                this.contentid = contentid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Same img_url, contentid and title layout as the other button classes; it is the element
         * type of mianliaocat.
         */
        public static class MianLiaoCatEntity {
            private String img_url;
            private String contentid;
            private String title;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getContentid() {
                return contentid;
            }

            public void setContentid(String contentid) {
                this.contentid = contentid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of mianliaogoods, with the same three string fields and plain accessors.
         */
        public static class MianLiaoGoodsEntity {
            private String img_url;
            private String contentid;
            private String title;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getContentid() {
                return contentid;
            }

            public void setContentid(String contentid) {
                this.contentid = contentid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of shangjia; its fields match every other button class.
         */
        public static class ShangJiaEntity {
            private String img_url;
            private String contentid;
            private String title;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getContentid() {
                return contentid;
            }

            public void setContentid(String contentid) {
                this.contentid = contentid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Element type of fuliaogoods and the last of the six button lists, with the same three
         * string fields.
         */
        public static class FuLiaoGoodsEntity {
            private String img_url;
            private String contentid;
            private String title;

            public String getImg_url() {
                return img_url;
            }

            public void setImg_url(String img_url) {
                this.img_url = img_url;
            }

            public String getContentid() {
                return contentid;
            }

            public void setContentid(String contentid) {
                this.contentid = contentid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

    }

}
