/*
 * Part of the backend stand-in (see BackendServer): the paths of the live rooms: enter and exit, start and stop, heartbeat, gifts and balance, goods.
 * Tables: "live_rooms" {live_room_id, member_id (the anchor), live_name, the goods on
 * auction (goods_id, goods_name, goods_cover_image, fare_increase, end_time), islive ("0" once
 * stopped), pushing, online (the members watching), earnings}, one room per anchor, its stream
 * named after it; "live_trailers" {goods_id, member_id}: the auction goods ("auction_goods", see
 * AuctionApi) an anchor announces and auctions in the room, where bids and results go through the
 * auction paths; switching the room's goods ends the auction of the goods it leaves and opens the
 * one it takes; the home tab lists rooms on air and trailers. "live_gifts" {giftid, giftname,
 * gifticon, needcoin}. A member's coins are the "balance" of the "members" row; gifts go to the
 * room's earnings. Following the anchor from the room adds to the member screens' "follows"
 * {member_id, concerns_id}. getLiveRoomOnlineNumEarn answers the anchor's top-level fields as
 * well as datas.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Map;

import static backend.AccountApi.number;
import static backend.AccountApi.text;

class LiveApi {
    static final String GONE = "主播离开了直播间";

    static void register(BackendServer server) {
        server.shop("live", "live_trailer", call -> {
            JsonObject datas = new JsonObject();
            datas.add("trailer_list", trailers(call.store, call.param("member_id")));
            return datas;
        });
        server.shop("user_concerns", "checkStatus", call -> {
            JsonObject datas = new JsonObject();
            datas.addProperty("status", follow(call) == null ? 0 : 1);
            return datas;
        });
        server.shop("user_concerns", "add", call -> {
            if (call.store.find("members", "member_id", call.param("concerns_id")) == null) {
                throw new Refusal("用户不存在");
            }
            if (follow(call) == null) {
                JsonObject row = new JsonObject();
                row.addProperty("member_id", text(call.member(), "member_id"));
                row.addProperty("concerns_id", call.param("concerns_id"));
                call.store.table("follows").add(row);
            }
            return 1;
        });
        server.live("startLive", call -> {
            JsonObject anchor = call.member();
            JsonObject goods = trailer(call, anchor, call.require("goods_id", "请选择直播的商品"));
            JsonObject room = call.store.find("live_rooms", "member_id", text(anchor, "member_id"));
            if (room == null) {
                room = call.store.insert("live_rooms", "live_room_id", new JsonObject());
                room.addProperty("member_id", text(anchor, "member_id"));
            }
            room.addProperty("live_name", call.param("title"));
            show(room, goods);
            room.addProperty("islive", "1");
            room.addProperty("pushing", "0");
            room.add("online", new JsonArray());
            room.addProperty("earnings", 0);
            String id = text(room, "live_room_id");
            JsonObject datas = new JsonObject();
            datas.addProperty("room_id", id);
            datas.addProperty("stream_name", id);
            datas.addProperty("push_rtmp", "rtmp://push.localhost/live/" + id + "?anchor=" + text(anchor, "member_id"));
            datas.addProperty("time", System.currentTimeMillis() / 1000);
            return datas;
        });
        server.live("startLivePushCallback", call -> {
            ownRoom(call, call.store.find("live_rooms", "member_id", text(call.member(), "member_id")))
                    .addProperty("pushing", "1");
            return 1;
        });
        server.live("changeGoods", call -> {
            JsonObject anchor = call.member();
            JsonObject room = ownRoom(call, call.store.find("live_rooms", "member_id", text(anchor, "member_id")));
            JsonObject taken = trailer(call, anchor, call.require("goods_id", "请选择商品"));
            long now = System.currentTimeMillis() / 1000;
            JsonObject left = call.store.find("auction_goods", "goods_id", text(room, "goods_id"));
            if (left != null && left != taken && Long.parseLong(text(left, "end_time")) > now) {
                left.addProperty("end_time", String.valueOf(now));
            }
            if (Long.parseLong(text(taken, "start_time")) > now) {
                taken.addProperty("start_time", String.valueOf(now));
            }
            show(room, taken);
            return 1;
        });
        server.live("stopLive", call -> {
            JsonObject room = ownRoom(call, call.store.find("live_rooms", "live_room_id", call.param("roomid")));
            room.addProperty("islive", "0");
            room.addProperty("pushing", "0");
            room.add("online", new JsonArray());
            return 1;
        });
        server.live("enterLiveRoom", call -> {
            JsonObject member = call.member();
            JsonObject room = liveRoom(call, "直播已结束");
            JsonPrimitive id = new JsonPrimitive(text(member, "member_id"));
            if (!online(room).contains(id) && !id.getAsString().equals(text(room, "member_id"))) {
                online(room).add(id);
            }
            JsonObject anchor = call.store.find("members", "member_id", text(room, "member_id"));
            JsonObject datas = new JsonObject();
            datas.addProperty("room_id", text(room, "live_room_id"));
            datas.addProperty("rtmp", "rtmp://pull.localhost/live/" + text(room, "live_room_id"));
            datas.addProperty("member_id", text(room, "member_id"));
            datas.addProperty("avatar", text(anchor, "member_avatar"));
            datas.addProperty("user_nicename", text(anchor, "member_name"));
            datas.addProperty("online_num", online(room).size());
            datas.addProperty("goods_id", text(room, "goods_id"));
            return datas;
        });
        server.live("exitLiveRoom", call -> {
            String id = text(call.member(), "member_id");
            JsonObject room = call.store.find("live_rooms", "live_room_id", call.param("room_id"));
            if (room != null) {
                online(room).remove(new JsonPrimitive(id));
            }
            return 1;
        });
        server.live("getLiveRoomOnlineNumEarn", call -> {
            call.member();
            JsonObject room = liveRoom(call, GONE);
            JsonObject datas = new JsonObject();
            datas.addProperty("online_num", online(room).size());
            datas.addProperty("allearnMoney", String.valueOf(number(room, "earnings")));
            JsonObject body = datas.deepCopy();
            body.addProperty("code", 200);
            datas.addProperty("goods_id", text(room, "goods_id"));
            body.add("datas", datas);
            return new BackendServer.Raw(body);
        });
        server.live("getGiftList", call -> call.store.table("live_gifts"));
        server.live("sendGiftToAnchor", call -> {
            JsonObject member = call.member();
            JsonObject room = liveRoom(call, GONE);
            JsonObject gift = call.store.find("live_gifts", "giftid", call.param("giftid"));
            if (gift == null) {
                throw new Refusal("礼物不存在");
            }
            int cost = number(gift, "needcoin") * Math.max(1, call.intParam("number", 1));
            int balance = number(member, "balance");
            if (balance < cost) {
                throw new Refusal("余额不足");
            }
            member.addProperty("balance", String.valueOf(balance - cost));
            room.addProperty("earnings", number(room, "earnings") + cost);
            JsonObject datas = new JsonObject();
            datas.addProperty("balance", String.valueOf(balance - cost));
            return datas;
        });
    }

    /** The goods that the member (every anchor when empty) announces, as trailers. */
    static JsonArray trailers(Store store, String member) {
        JsonArray list = new JsonArray();
        for (JsonElement element : store.table("live_trailers")) {
            JsonObject goods = store.find("auction_goods", "goods_id", text(element.getAsJsonObject(), "goods_id"));
            if (goods != null && (member.isEmpty() || member.equals(text(element.getAsJsonObject(), "member_id")))) {
                JsonObject row = goods(goods);
                row.addProperty("member_id", text(element.getAsJsonObject(), "member_id"));
                row.addProperty("start_time", text(goods, "start_time"));
                list.add(row);
            }
        }
        return list;
    }

    /** The caller's follow of concerns_id, or null. */
    private static JsonObject follow(Call call) {
        for (JsonObject row : call.store.where("follows", "member_id", text(call.member(), "member_id"))) {
            if (text(row, "concerns_id").equals(call.param("concerns_id"))) {
                return row;
            }
        }
        return null;
    }

    /** The call's room while its anchor is live; refused with the message otherwise. */
    private static JsonObject liveRoom(Call call, String message) {
        JsonObject room = call.store.find("live_rooms", "live_room_id", call.param("room_id"));
        if (room == null || "0".equals(text(room, "islive"))) {
            throw new Refusal(message);
        }
        return room;
    }

    /** The caller's own room, live. */
    private static JsonObject ownRoom(Call call, JsonObject room) {
        if (room == null || "0".equals(text(room, "islive"))
                || !text(room, "member_id").equals(text(call.member(), "member_id"))) {
            throw new Refusal("直播不存在");
        }
        return room;
    }

    private static JsonArray online(JsonObject room) {
        if (!room.has("online")) {
            room.add("online", new JsonArray());
        }
        return room.getAsJsonArray("online");
    }

    /** The auction goods, when it is one of the anchor's trailers. */
    private static JsonObject trailer(Call call, JsonObject anchor, String goodsId) {
        for (JsonObject row : call.store.where("live_trailers", "goods_id", goodsId)) {
            JsonObject goods = call.store.find("auction_goods", "goods_id", goodsId);
            if (goods != null && text(row, "member_id").equals(text(anchor, "member_id"))) {
                return goods;
            }
        }
        throw new Refusal("商品不存在");
    }

    /** The room shows the goods it auctions. */
    private static void show(JsonObject room, JsonObject goods) {
        for (Map.Entry<String, JsonElement> field : goods(goods).entrySet()) {
            room.add(field.getKey(), field.getValue());
        }
    }

    /** The goods as a live room and a trailer show it. */
    static JsonObject goods(JsonObject goods) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"goods_id", "goods_name", "fare_increase", "end_time"}) {
            row.addProperty(field, text(goods, field));
        }
        row.addProperty("goods_cover_image", text(goods, "goods_image"));
        return row;
    }
}
