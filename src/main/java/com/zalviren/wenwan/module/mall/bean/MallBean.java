/*
 * Holds the parsed mall page as four lists, each of a nested item type with string fields and
 * getters only. The lists are theme zones, categories, guess-you-like goods and popular goods. The
 * getters hand out the very lists held here, and any list the reply omits stays null, so callers
 * check before iterating.
 */
package com.zalviren.wenwan.module.mall.bean;

import java.util.List;

/**
 * The mall page (shop/shop_home datas): theme zones, categories, guess-you-like and popular goods.
 */
public class MallBean {
    private List<ThemeListBean> theme_list;
    /**
     * Refers to the nested MallBean.ClassListBean, which reads class_img, not the hot module's
     * ClassListBean, which reads class_img_big; imports must pick the right one.
     */
    private List<ClassListBean> class_list;
    private List<LikeGoodsListBean> like_goods_list;
    private List<GoodGoodsListBean> good_goods_list;

    public List<ThemeListBean> getTheme_list() {
        return theme_list;
    }

    public List<ClassListBean> getClass_list() {
        return class_list;
    }

    public List<LikeGoodsListBean> getLike_goods_list() {
        return like_goods_list;
    }

    public List<GoodGoodsListBean> getGood_goods_list() {
        return good_goods_list;
    }

    /**
     * A theme zone.
     */
    public static class ThemeListBean {
        private String gc_name;
        private String class_img;
        private String gc_id;

        public String getGc_name() {
            return gc_name;
        }

        public String getClass_img() {
            return class_img;
        }

        public String getGc_id() {
            return gc_id;
        }
    }

    /**
     * A goods category; gc_id is an integer in text.
     */
    public static class ClassListBean {
        /**
         * Integer.parseInt on this text throws NumberFormatException when it is empty or null.
         */
        private String gc_id;
        private String gc_name;
        private String class_img;

        public String getGc_id() {
            return gc_id;
        }

        public String getGc_name() {
            return gc_name;
        }

        public String getClass_img() {
            return class_img;
        }
    }

    /**
     * A guess-you-like goods.
     */
    public static class LikeGoodsListBean {
        private String goods_name;
        private String goods_price;
        private String goods_image;
        private String goods_id;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_image() {
            return goods_image;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }

    /**
     * A popular goods.
     */
    public static class GoodGoodsListBean {
        private String goods_name;
        private String goods_price;
        /**
         * Popular goods carry goods_cover_image while guess-you-like goods carry goods_image, so
         * code that shows both must read each from its own getter.
         */
        private String goods_cover_image;
        private String goods_id;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_cover_image() {
            return goods_cover_image;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }
}
