/*
 * Part of the backend stand-in (see BackendServer): the paths of the home tab: goods, trailers, live rooms, information and teaching columns, search keywords.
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
            datas.add("underway_list", store.table("live_rooms"));
            datas.add("trailer_list", store.table("trailers"));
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
            JsonArray rooms = new JsonArray();
            for (JsonObject room : rows(store, "live_rooms")) {
                JsonObject row = room.deepCopy();
                row.add("goods_image", room.get("goods_cover_image"));
                rooms.add(row);
            }
            JsonObject datas = new JsonObject();
            datas.add("liveBroadcast", rooms);
            return datas;
        });
        // All trailers, or an anchor's alone when member_id is given.
        server.shop("live", "live_trailer", call -> {
            String member = call.param("member_id");
            JsonObject datas = new JsonObject();
            datas.add("trailer_list", array(member.isEmpty() ? rows(store, "trailers") : store.where("trailers", "member_id", member)));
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
