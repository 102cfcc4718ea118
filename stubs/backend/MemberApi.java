/*
 * Part of the backend stand-in (see BackendServer): the paths of the member screens: account balance and recharge, favourites, follows, trailers and records.
 * Tables: "recharge_packages" {id, diamond_num, money_num}, "recharge_orders" (an order waits
 * unpaid: the billing services are not rebuilt, so nothing pays it), "favorites" {fav_id,
 * member_id, goods_id, goods_name, goods_image_url, goods_price}, "follows" {member_id,
 * concerns_id}. A member's balance of 云宝 is the member's "balance". PayHelper's pre-orders of an
 * auction bond are made for the auction paths' "auction_signs" (order_sn); nothing pays them here.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

class MemberApi {
    static void register(BackendServer server) {
        server.live("checkToken", call -> {
            JsonObject datas = new JsonObject();
            datas.addProperty("balance", AccountApi.text(call.member(), "balance"));
            return datas;
        });
        server.live("get_recharge_package", call -> {
            JsonObject body = new JsonObject();
            body.addProperty("code", 200);
            body.add("info", call.store.table("recharge_packages"));
            return new BackendServer.Raw(body);
        });
        server.live("begin_wxpay", call -> weChatOrder(AccountApi.text(order(call, "wxpay"), "id"), "signStr"));
        server.live("begin_alipay", call -> {
            JsonObject order = order(call, "alipay");
            JsonObject datas = new JsonObject();
            datas.addProperty("signStr", "out_trade_no=" + AccountApi.text(order, "id") + "&total_amount="
                    + AccountApi.text(order, "money_num") + "&subject=" + AccountApi.text(order, "about"));
            return datas;
        });
        server.shop("member_payment", "wx_app_auction_pay3", call -> weChatOrder(AccountApi.text(bond(call), "order_sn"), "sign"));
        server.shop("member_payment", "alipay_native_auction_pay", call -> {
            JsonObject sign = bond(call);
            JsonObject datas = new JsonObject();
            datas.addProperty("signStr", "out_trade_no=" + AccountApi.text(sign, "order_sn") + "&total_amount="
                    + AccountApi.text(sign, "amount") + "&subject=保证金");
            return datas;
        });
        server.shop("member_favorites", "favorites_list", call -> {
            JsonArray list = new JsonArray();
            call.store.where("favorites", "member_id", AccountApi.text(call.member(), "member_id")).forEach(list::add);
            JsonObject datas = new JsonObject();
            datas.add("favorites_list", list);
            return datas;
        });
        server.shop("member_favorites", "favorites_del", call -> {
            JsonObject favorite = call.store.find("favorites", "fav_id", call.param("fav_id"));
            if (favorite == null || !AccountApi.text(favorite, "member_id").equals(AccountApi.text(call.member(), "member_id"))) {
                throw new Refusal("收藏不存在");
            }
            call.store.remove("favorites", favorite);
            return 1;
        });
        server.shop("user_concerns", "list", call -> {
            JsonArray list = new JsonArray();
            for (JsonObject follow : call.store.where("follows", "member_id", AccountApi.text(call.member(), "member_id"))) {
                JsonObject member = call.store.find("members", "member_id", AccountApi.text(follow, "concerns_id"));
                if (member != null) {
                    JsonObject row = new JsonObject();
                    row.addProperty("id", AccountApi.text(member, "member_id"));
                    row.addProperty("member_name", AccountApi.text(member, "member_name"));
                    row.addProperty("member_avatar", AccountApi.text(member, "member_avatar"));
                    list.add(row);
                }
            }
            return list;
        });
        // id is the followed member's id.
        server.shop("user_concerns", "delete", call -> {
            for (JsonObject follow : call.store.where("follows", "member_id", AccountApi.text(call.member(), "member_id"))) {
                if (AccountApi.text(follow, "concerns_id").equals(call.param("id"))) {
                    call.store.remove("follows", follow);
                    return 1;
                }
            }
            throw new Refusal("未关注");
        });
    }

    /** What the app builds WeChat's pay request from, for the order; signed under the key its caller reads. */
    private static JsonObject weChatOrder(String orderId, String signKey) {
        JsonObject datas = new JsonObject();
        datas.addProperty("appid", "wx_wenwan");
        datas.addProperty("partnerid", "wenwan");
        datas.addProperty("prepayid", "wx" + orderId);
        datas.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        datas.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        datas.addProperty("package", "Sign=WXPay");
        datas.addProperty(signKey, Integer.toHexString(datas.toString().hashCode()));
        return datas;
    }

    /** A recharge order for the chosen package, waiting for its payment. */
    private static JsonObject order(Call call, String payType) {
        JsonObject item = call.store.find("recharge_packages", "id", call.param("item_id"));
        if (item == null) {
            throw new Refusal("套餐不存在");
        }
        JsonObject order = new JsonObject();
        order.addProperty("member_id", AccountApi.text(call.member(), "member_id"));
        order.addProperty("item_id", AccountApi.text(item, "id"));
        order.addProperty("diamond_num", AccountApi.text(item, "diamond_num"));
        order.addProperty("money_num", AccountApi.text(item, "money_num"));
        order.addProperty("pay_type", payType);
        order.addProperty("about", call.param("about"));
        order.addProperty("state", "unpaid");
        return call.store.insert("recharge_orders", "id", order);
    }

    /** The member's unpaid bond of the call's order_sn. */
    private static JsonObject bond(Call call) {
        JsonObject sign = call.store.find("auction_signs", "order_sn", call.param("order_sn"));
        if (sign == null || !AccountApi.text(sign, "member_id").equals(AccountApi.text(call.member(), "member_id"))
                || AccountApi.text(sign, "is_pay").equals("1")) {
            throw new Refusal("订单不可用");
        }
        return sign;
    }
}
