/*
 * Holds the home response's four lists, each with its own nested type, readable only through
 * getters. Nothing in these classes sets a field, so a list stays null unless it is filled from
 * outside. Every value, numbers and times included, is kept as text.
 */
package com.zalviren.wenwan.module.home.bean;

import java.util.List;

/**
 * The home page (index/home datas): banner, live rooms on air, live trailers and recommended goods.
 */
public class HomeBean {
    private List<ImgListBean> img_list;
    private List<UnderwayListBean> underway_list;
    private List<TrailerListBean> trailer_list;
    private List<GoodListBean> good_list;

    public List<ImgListBean> getImg_list() {
        return img_list;
    }

    public List<UnderwayListBean> getUnderway_list() {
        return underway_list;
    }

    public List<TrailerListBean> getTrailer_list() {
        return trailer_list;
    }

    public List<GoodListBean> getGood_list() {
        return good_list;
    }

    /**
     * A banner page: its picture, its kind and the page a tap opens.
     */
    public static class ImgListBean {
        private String img;
        private String type;
        private String href;

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getHref() {
            return href;
        }
    }

    /**
     * A live room on air, with the goods it auctions.
     */
    public static class UnderwayListBean {
        /**
         * LivingAdvanceAdapter loads a cover only when ValidateUtils accepts it and clears the
         * image otherwise; a row built from this field needs the same check.
         */
        private String goods_cover_image;
        private String live_name;
        private String member_name;
        /**
         * Kept as text; a caller needing a number must parse it first.
         */
        private String fare_increase;
        private String goods_id;
        private String live_room_id;
        /**
         * Text like the other times; parse it before doing arithmetic with it.
         */
        private String end_time;

        public String getGoods_cover_image() {
            return goods_cover_image;
        }

        public String getLive_name() {
            return live_name;
        }

        public String getMember_name() {
            return member_name;
        }

        public String getFare_increase() {
            return fare_increase;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getLive_room_id() {
            return live_room_id;
        }

        public String getEnd_time() {
            return end_time;
        }
    }

    /**
     * A coming live auction; start_time is in seconds.
     */
    public static class TrailerListBean {
        /**
         * Seconds as text. LivingAdvanceAdapter handles LivingAdvanceBean's start_time by checking
         * for digits only and then multiplying by 1000 for DateUtil, e.g. "90" becomes 90000 ms.
         */
        private String start_time;
        private String goods_cover_image;
        private String goods_name;
        private String goods_id;

        public String getStart_time() {
            return start_time;
        }

        public String getGoods_cover_image() {
            return goods_cover_image;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }

    /**
     * A recommended goods row.
     */
    public static class GoodListBean {
        private String goods_name;
        /**
         * A price as text; parse it before any sum or comparison.
         */
        private String goods_price;
        private String goods_image;
        /**
         * A second image string separate from goods_image; the two may differ.
         */
        private String goods_cover_image;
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

        public String getGoods_cover_image() {
            return goods_cover_image;
        }

        public String getGoods_id() {
            return goods_id;
        }
    }
}
