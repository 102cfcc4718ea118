/*
 * Part of the backend stand-in (see BackendServer): the paths of the mall tab: categories, themes and goods.
 */
package backend;

import com.google.gson.JsonObject;

class MallApi {
    static void register(BackendServer server) {
        Store store = server.store;
        // The mall page; page counts from 1 and curpage is the page size of the popular goods.
        server.shop("shop", "shop_home", call -> {
            JsonObject datas = new JsonObject();
            datas.add("theme_list", store.table("themes"));
            datas.add("class_list", HomeApi.array(store.where("goods_class", "gc_parent_id", "0")));
            datas.add("like_goods_list", HomeApi.array(store.where("shop_goods", "like", "1")));
            datas.add("good_goods_list", Store.page(HomeApi.rows(store, "shop_goods"), call.intParam("curpage", 10), call.intParam("page", 1)));
            return datas;
        });
        server.shop("goods_class", "get_child_all", call -> HomeApi.array(store.where("goods_class", "gc_parent_id", call.param("gc_id"))));
        // The goods of a category; page is the page size and curpage counts from 1.
        server.shop("shop", "theme_detail", call -> {
            JsonObject datas = new JsonObject();
            datas.add("good", Store.page(store.where("shop_goods", "gc_id", call.param("gc_id")), call.intParam("page", 10), call.intParam("curpage", 1)));
            return datas;
        });
    }
}
