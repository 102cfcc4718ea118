/*
 * Part of the backend stand-in (see BackendServer): the paths of the home tab: goods, trailers, live rooms, information and teaching columns.
 * Tables (data/home.json): "shop_goods" (also the mall's), "banners", "live_reviews",
 * "information_categories", "information_columns", "information"; the live rooms on air and the
 * trailers are those of the live paths ("live_rooms", "live_trailers", "auction_goods"); this
 * file seeds one room on air (member 3's, goods 201) and its anchor's trailers.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

class HomeApi {
    static void register(BackendServer server) {
        Store store = server.store;
        // The home page; page counts from 1 and curpage is the page size of the goods.
        server.shop("index", "home", call -> {
            JsonObject datas = new JsonObject();
            datas.add("img_list", store.table("banners"));
            datas.add("underway_list", onAir(store));
            datas.add("trailer_list", LiveApi.trailers(store, ""));
            datas.add("good_list", Store.page(rows(store, "shop_goods"), call.intParam("curpage", 10), call.intParam("page", 1)));
            return datas;
        });
        // The recommended goods list; page is the page size and curpage counts from 1.
        server.shop("index", "get_goodlist", call -> {
            JsonObject datas = new JsonObject();
            datas.add("good_goods_list", Store.page(rows(store, "shop_goods"), call.intParam("page", 10), call.intParam("curpage", 1)));
            return datas;
        });
        server.shop("live", "liveBroadcast", call -> {
            JsonObject datas = new JsonObject();
            datas.add("liveBroadcast", onAir(store));
            return datas;
        });
        server.shop("live", "review_list", call -> store.table("live_reviews"));
        // Categories of the information centre (type 0) and of the teaching room (type 1).
        server.shop("information", "category_list", call -> array(store.where("information_categories", "type", call.param("type"))));
        server.shop("information", "column_list", call -> store.table("information_columns"));
        // Articles of a category, and of one column when column_id is given; page counts from 0.
        server.shop("information", "list", call -> {
            List<JsonObject> articles = store.where("information", "category_id", call.param("category_id"));
            String column = call.param("column_id");
            if (!column.isEmpty()) {
                articles.removeIf(article -> !column.equals(article.get("column_id").getAsString()));
            }
            return Store.page(articles, call.intParam("page_size", 10), call.intParam("page", 0) + 1);
        });
    }

    /** The live rooms on air (the live paths' "live_rooms") with their anchor and auction goods. */
    static JsonArray onAir(Store store) {
        JsonArray rooms = new JsonArray();
        for (JsonObject room : store.where("live_rooms", "islive", "1")) {
            JsonObject goods = store.find("auction_goods", "goods_id", AccountApi.text(room, "goods_id"));
            JsonObject row = LiveApi.goods(goods);
            row.addProperty("goods_image", AccountApi.text(goods, "goods_image"));
            row.addProperty("live_room_id", AccountApi.text(room, "live_room_id"));
            row.addProperty("live_name", AccountApi.text(room, "live_name"));
            row.addProperty("member_name", AccountApi.text(store.find("members", "member_id", AccountApi.text(room, "member_id")), "member_name"));
            rooms.add(row);
        }
        return rooms;
    }

    static List<JsonObject> rows(Store store, String table) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement row : store.table(table)) {
            rows.add(row.getAsJsonObject());
        }
        return rows;
    }

    static JsonArray array(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }
}
