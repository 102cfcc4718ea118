/*
 * Part of the backend stand-in (see BackendServer): the paths of the auctions: classes, auction goods, bids, sign-up and bond, results, trailers, history.
 * Tables (data/auction.json): auction_classes; auction_goods (start_in / end_in: seconds from the
 * server's start, turned into start_time / end_time in epoch seconds; goods_price is the starting
 * price, bond the deposit a bidder pays first); auction_signs (a member's sign-up: order_sn,
 * is_pay 1 once the bond is paid); auction_bids. The highest bid is the top price and wins.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

class AuctionApi {
    static void register(BackendServer server) {
        Store store = server.store;
        long start = now();
        for (JsonElement element : store.table("auction_goods")) {
            JsonObject goods = element.getAsJsonObject();
            goods.addProperty("start_time", String.valueOf(start + goods.get("start_in").getAsLong()));
            goods.addProperty("end_time", String.valueOf(start + goods.get("end_in").getAsLong()));
        }

        server.shop("auction_homes", "index", call -> home(store, AuctionApi::running, goods -> {
            JsonObject row = copy(goods, "goods_id", "live_screet", "fare_increase", "end_time", "goods_name");
            row.addProperty("goods_cover_image", goods.get("goods_image").getAsString());
            row.addProperty("price", topPrice(store, goods));
            return row;
        }));
        server.shop("auction_homes", "getAuction_log", call -> home(store, AuctionApi::ended, goods -> {
            JsonObject row = copy(goods, "goods_id", "live_screet", "goods_image", "goods_name");
            row.addProperty("create_time", new SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .format(new Date(time(goods, "end_time") * 1000)) + " 结拍");
            return row;
        }));
        server.shop("goods", "gc_goods", call -> {
            boolean history = "history".equals(call.param("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject goods : sorted(store, g -> time(g, "start_time") <= now()
                    && (!history || ended(g)) && call.param("gc_id").equals(g.get("gc_id").getAsString()))) {
                JsonObject row = copy(goods, "live_screet", "fare_increase", "end_time", "goods_image", "goods_name");
                row.addProperty("gcid", goods.get("goods_id").getAsString());
                row.addProperty("goods_price", topPrice(store, goods));
                rows.add(0, row);
            }
            return Store.page(rows, call.intParam("page", 15), call.intParam("curpage", 0) + 1);
        });
        server.shop("goods", "goods_trailer", call -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject goods : sorted(store, g -> time(g, "start_time") > now())) {
                rows.add(copy(goods, "goods_id", "goods_image", "goods_name", "goods_price", "start_time", "end_time"));
            }
            return Store.page(rows, call.intParam("page", 15), call.intParam("curpage", 0) + 1);
        });

        server.shop("auction", "get_sign_info", call -> {
            JsonObject member = call.member();
            JsonObject goods = goods(call);
            JsonObject sign = sign(store, goods, member);
            JsonObject top = topBid(store, goods);
            JsonObject info = new JsonObject();
            info.addProperty("is_pay", paid(goods, sign) ? 1 : 0);
            info.addProperty("bond", goods.get("bond").getAsBigDecimal());
            info.add("order_sn", sign == null ? null : sign.get("order_sn"));
            info.addProperty("member_name", top == null ? "" : name(store, top));
            info.addProperty("member_avatar", top == null ? "" : bidder(store, top).get("member_avatar").getAsString());
            info.addProperty("bigprice", topPrice(store, goods));
            info.addProperty("time", now());
            return info;
        });
        server.shop("auction", "sign_up", call -> {
            JsonObject member = call.member();
            JsonObject goods = goods(call);
            JsonObject sign = sign(store, goods, member);
            if (sign == null) {
                sign = new JsonObject();
                sign.addProperty("goods_id", goods.get("goods_id").getAsString());
                sign.addProperty("member_id", member.get("member_id").getAsString());
                sign.addProperty("amount", goods.get("bond").getAsString());
                sign.addProperty("is_pay", 0);
                store.insert("auction_signs", "sign_id", sign);
                sign.addProperty("order_sn", "8" + now() + sign.get("sign_id").getAsString());
            }
            return copy(sign, "order_sn");
        });
        server.shop("auction", "bid", call -> {
            JsonObject member = call.member();
            JsonObject goods = goods(call);
            if (time(goods, "start_time") > now()) {
                throw new Refusal("竞拍尚未开始");
            }
            if (ended(goods)) {
                throw new Refusal("竞拍已结束");
            }
            if (!paid(goods, sign(store, goods, member))) {
                throw new Refusal("请先支付保证金");
            }
            BigDecimal price;
            try {
                price = new BigDecimal(call.param("bid_price").trim());
            } catch (NumberFormatException e) {
                throw new Refusal("请选择出价价格");
            }
            BigDecimal top = topPrice(store, goods);
            if (price.compareTo(top) <= 0) {
                throw new Refusal("出价必须高于当前最高价￥" + top.stripTrailingZeros().toPlainString());
            }
            JsonObject bid = new JsonObject();
            bid.addProperty("goods_id", goods.get("goods_id").getAsString());
            bid.addProperty("member_id", member.get("member_id").getAsString());
            bid.addProperty("price", price);
            bid.addProperty("time", now());
            return store.insert("auction_bids", "bid_id", bid);
        });
        server.shop("auction", "end_bid", call -> {
            JsonObject goods = goods(call);
            if (!ended(goods)) {
                throw new Refusal("竞拍尚未结束");
            }
            JsonObject top = topBid(store, goods);
            JsonObject result = new JsonObject();
            result.addProperty("win_uid", top == null ? "0" : top.get("member_id").getAsString());
            result.addProperty("big_price", topPrice(store, goods).toPlainString());
            result.addProperty("member_name", top == null ? "" : name(store, top));
            result.addProperty("is_pay", 0);
            return result;
        });
    }

    interface Row {
        JsonObject of(JsonObject goods);
    }

    /** The hot tab and the history: the classes and the goods that match, soonest end first. */
    private static JsonObject home(Store store, Predicate<JsonObject> which, Row row) {
        JsonObject datas = new JsonObject();
        datas.add("class_list", store.table("auction_classes"));
        JsonArray goodsList = new JsonArray();
        for (JsonObject goods : sorted(store, which)) {
            goodsList.add(row.of(goods));
        }
        datas.add("goods_list", goodsList);
        return datas;
    }

    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    private static long time(JsonObject goods, String field) {
        return goods.get(field).getAsLong();
    }

    private static boolean running(JsonObject goods) {
        return time(goods, "start_time") <= now() && !ended(goods);
    }

    private static boolean ended(JsonObject goods) {
        return time(goods, "end_time") <= now();
    }

    /** The goods that match, by end time (trailers by start time). */
    private static List<JsonObject> sorted(Store store, Predicate<JsonObject> which) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : store.table("auction_goods")) {
            if (which.test(element.getAsJsonObject())) {
                rows.add(element.getAsJsonObject());
            }
        }
        rows.sort(Comparator.comparingLong(g -> time(g, "end_time")));
        return rows;
    }

    private static JsonObject copy(JsonObject from, String... fields) {
        JsonObject row = new JsonObject();
        for (String field : fields) {
            row.add(field, from.get(field));
        }
        return row;
    }

    private static JsonObject goods(Call call) {
        JsonObject goods = call.store.find("auction_goods", "goods_id", call.param("goods_id"));
        if (goods == null) {
            throw new Refusal("竞拍商品不存在");
        }
        return goods;
    }

    private static JsonObject sign(Store store, JsonObject goods, JsonObject member) {
        for (JsonObject sign : store.where("auction_signs", "goods_id", goods.get("goods_id").getAsString())) {
            if (sign.get("member_id").getAsString().equals(member.get("member_id").getAsString())) {
                return sign;
            }
        }
        return null;
    }

    /** A goods without bond needs no payment. */
    private static boolean paid(JsonObject goods, JsonObject sign) {
        return goods.get("bond").getAsBigDecimal().signum() <= 0 || sign != null && sign.get("is_pay").getAsInt() == 1;
    }

    private static JsonObject topBid(Store store, JsonObject goods) {
        JsonObject top = null;
        for (JsonObject bid : store.where("auction_bids", "goods_id", goods.get("goods_id").getAsString())) {
            if (top == null || bid.get("price").getAsBigDecimal().compareTo(top.get("price").getAsBigDecimal()) > 0) {
                top = bid;
            }
        }
        return top;
    }

    /** The highest bid, or the starting price while there is none. */
    private static BigDecimal topPrice(Store store, JsonObject goods) {
        JsonObject top = topBid(store, goods);
        return top == null ? goods.get("goods_price").getAsBigDecimal() : top.get("price").getAsBigDecimal();
    }

    private static JsonObject bidder(Store store, JsonObject bid) {
        return store.find("members", "member_id", bid.get("member_id").getAsString());
    }

    private static String name(Store store, JsonObject bid) {
        return bidder(store, bid).get("member_name").getAsString();
    }
}
