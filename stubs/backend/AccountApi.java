/*
 * Part of the backend stand-in (see BackendServer): the paths of the member account: registration, SMS codes, logins, passwords and profile.
 * Tables: "members" (one key per member, set at each login), "sms_codes" {mobile, type, captcha}
 * (the stand-in "sends" a code by keeping it here), "levels" {level_name, exppoints},
 * "feedbacks", "app_versions" {client, version, url}. A member's counts come from the member
 * screens' "favorites" and "follows" tables.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Random;
import java.util.UUID;

class AccountApi {
    static final int SIGNIN_POINTS = 5;
    private static final Random RANDOM = new Random();

    static void register(BackendServer server) {
        server.shop("connect", "get_sms_captcha", call -> {
            String mobile = mobile(call, "mobile");
            String type = call.require("type", "类型错误");
            boolean registered = call.store.find("members", "member_mobile", mobile) != null;
            if (registered && (type.equals("1") || type.equals("4"))) {
                throw new Refusal("该手机号已注册");
            }
            if (!registered && (type.equals("2") || type.equals("3"))) {
                throw new Refusal("该手机号未注册");
            }
            JsonObject old = code(call, mobile, type);
            if (old != null) {
                call.store.remove("sms_codes", old);
            }
            JsonObject row = new JsonObject();
            row.addProperty("mobile", mobile);
            row.addProperty("type", type);
            row.addProperty("captcha", String.format("%06d", RANDOM.nextInt(1000000)));
            call.store.table("sms_codes").add(row);
            return 1;
        });
        server.shop("connect", "check_sms_captcha", call -> {
            checkCode(call, call.param("type"));
            return 1;
        });
        server.shop("connect", "sms_register", call -> {
            String mobile = mobile(call, "phone");
            String password = call.require("password", "请输入密码");
            if (call.store.find("members", "member_mobile", mobile) != null) {
                throw new Refusal("该手机号已注册");
            }
            call.store.remove("sms_codes", checkCode(call, "1"));
            JsonObject member = newMember(call.store, "用户" + mobile.substring(7), "");
            member.addProperty("member_mobile", mobile);
            member.addProperty("member_passwd", password);
            member.addProperty("inviter_id", call.param("inviter_id"));
            return 1;
        });
        server.shop("connect", "find_password", call -> {
            JsonObject member = registered(call);
            String password = call.require("password", "请输入密码");
            call.store.remove("sms_codes", checkCode(call, "3"));
            member.addProperty("member_passwd", password);
            return 1;
        });
        server.shop("login", "loginByPhoneAndPwd", call -> {
            JsonObject member = call.store.find("members", "member_mobile", call.param("phone"));
            if (member == null || text(member, "member_passwd").isEmpty()
                    || !text(member, "member_passwd").equals(call.param("password"))) {
                throw new Refusal("手机号或密码错误");
            }
            return login(member);
        });
        server.shop("login", "captchaLogin", call -> {
            JsonObject member = registered(call);
            call.store.remove("sms_codes", checkCode(call, "2"));
            return login(member);
        });
        server.shop("connect", "loginByWeixin", call -> platformLogin(call, "wx_unionid",
                call.param("unionid").isEmpty() ? call.require("openid", "授权失败") : call.param("unionid")));
        server.shop("connect", "loginByQq", call -> platformLogin(call, "qq_openid", call.require("openid", "授权失败")));
        server.shop("connect", "loginBySina", call -> platformLogin(call, "sina_openid", call.require("openid", "授权失败")));
        server.shop("member_account", "edit_password", call -> {
            JsonObject member = call.member();
            if (!text(member, "member_passwd").equals(call.param("old_password"))) {
                throw new Refusal("原密码错误");
            }
            member.addProperty("member_passwd", call.require("password", "请输入新密码"));
            return 1;
        });
        server.shop("member_account", "init_password", call -> {
            JsonObject member = call.member();
            member.addProperty("member_passwd", call.require("password", "请输入密码"));
            JsonObject datas = new JsonObject();
            datas.addProperty("error", "密码设置成功");
            return datas;
        });
        server.shop("member_index", "index", call -> {
            JsonObject datas = new JsonObject();
            datas.add("member_info", profile(call.store, call.member()));
            return datas;
        });
        server.shop("member_index", "memberDataInfo", call -> {
            JsonObject datas = new JsonObject();
            if (!call.param("member_id").isEmpty()) {
                JsonObject member = call.store.find("members", "member_id", call.param("member_id"));
                if (member == null) {
                    throw new Refusal("会员不存在");
                }
                for (String field : new String[]{"member_id", "member_name", "member_avatar", "chat_id"}) {
                    datas.addProperty(field, text(member, field));
                }
            } else {
                JsonObject member = call.member();
                for (String field : new String[]{"member_name", "member_avatar", "member_mobile"}) {
                    datas.addProperty(field, text(member, field));
                }
            }
            return datas;
        });
        server.shop("member_index", "editMemberDataInfo", call -> {
            JsonObject member = call.member();
            if (call.params.containsKey("member_mobile")) {
                String mobile = mobile(call, "member_mobile");
                JsonObject other = call.store.find("members", "member_mobile", mobile);
                if (other != null && other != member) {
                    throw new Refusal("该手机号已注册");
                }
                member.addProperty("member_mobile", mobile);
            }
            if (call.params.containsKey("member_name")) {
                member.addProperty("member_name", call.require("member_name", "请输入昵称"));
            }
            if (call.params.containsKey("member_avatar")) {
                member.addProperty("member_avatar", call.require("member_avatar", "请上传头像"));
            }
            return 1;
        });
        server.shop("member_signin", "signin_add", call -> {
            JsonObject member = call.member();
            String today = LocalDate.now().toString();
            if (today.equals(text(member, "signin_date"))) {
                throw new Refusal("今天已经签到过了");
            }
            int total = number(member, "member_points") + SIGNIN_POINTS;
            member.addProperty("member_points", String.valueOf(total));
            member.addProperty("signin_date", today);
            JsonObject datas = new JsonObject();
            datas.addProperty("points_total", String.valueOf(total));
            datas.addProperty("points", String.valueOf(SIGNIN_POINTS));
            datas.addProperty("points_next", String.valueOf(SIGNIN_POINTS));
            return datas;
        });
        server.shop("feedback", "add", call -> {
            JsonObject row = new JsonObject();
            row.addProperty("member_id", text(call.member(), "member_id"));
            row.addProperty("content", call.require("content", "请输入反馈内容"));
            row.addProperty("tel", call.require("tel", "请填写联系电话"));
            return call.store.insert("feedbacks", "id", row);
        });
        server.shop("check", "check", call -> {
            JsonObject version = call.store.find("app_versions", "client", call.param("client"));
            if (version == null) {
                throw new Refusal("没有该客户端");
            }
            return version;
        });
    }

    /** The profile that member_index/index answers: the row without secrets, with its level, counts and sign-in state. */
    static JsonObject profile(Store store, JsonObject member) {
        JsonObject info = member.deepCopy();
        info.remove("member_passwd");
        info.remove("key");
        String id = text(member, "member_id");
        int exp = number(member, "member_exppoints");
        JsonObject level = null;
        JsonObject next = null;
        for (JsonElement element : store.table("levels")) {
            JsonObject row = element.getAsJsonObject();
            if (number(row, "exppoints") <= exp) {
                level = row;
            } else if (next == null) {
                next = row;
            }
        }
        next = next == null ? level : next;
        info.addProperty("member_exppoints", exp);
        info.addProperty("level_name", level == null ? "" : text(level, "level_name"));
        info.addProperty("upgrade_name", next == null ? "" : text(next, "level_name"));
        info.addProperty("upgrade_exppoints", next == null ? 0 : number(next, "exppoints"));
        info.addProperty("member_points", String.valueOf(number(member, "member_points")));
        info.addProperty("favorites_goods", store.where("favorites", "member_id", id).size());
        info.addProperty("favorites_member", store.where("follows", "member_id", id).size());
        info.addProperty("sign_status", LocalDate.now().toString().equals(text(member, "signin_date")) ? 1 : 0);
        return info;
    }

    static String text(JsonObject row, String field) {
        JsonElement value = row == null ? null : row.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    static int number(JsonObject row, String field) {
        try {
            return (int) Double.parseDouble(text(row, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String mobile(Call call, String field) {
        String mobile = call.require(field, "请输入手机号");
        if (!mobile.matches("1\\d{10}")) {
            throw new Refusal("手机号格式错误");
        }
        return mobile;
    }

    private static JsonObject registered(Call call) {
        JsonObject member = call.store.find("members", "member_mobile", mobile(call, "phone"));
        if (member == null) {
            throw new Refusal("该手机号未注册");
        }
        return member;
    }

    private static JsonObject code(Call call, String mobile, String type) {
        for (JsonObject row : call.store.where("sms_codes", "mobile", mobile)) {
            if (text(row, "type").equals(type)) {
                return row;
            }
        }
        return null;
    }

    /** The code row the call's phone and captcha match for the type; refused when none does. */
    private static JsonObject checkCode(Call call, String type) {
        JsonObject row = code(call, call.param("phone"), type);
        if (row == null || !text(row, "captcha").equals(call.param("captcha").trim())) {
            throw new Refusal("验证码错误");
        }
        return row;
    }

    private static JsonObject newMember(Store store, String name, String avatar) {
        JsonObject member = new JsonObject();
        member.addProperty("member_name", name);
        member.addProperty("member_avatar", avatar);
        member.addProperty("member_mobile", "");
        member.addProperty("member_passwd", "");
        member.addProperty("member_points", "0");
        member.addProperty("member_exppoints", 0);
        member.addProperty("available_predeposit", "0.00");
        member.addProperty("balance", "0");
        member.addProperty("key", "");
        store.insert("members", "member_id", member);
        String id = text(member, "member_id");
        member.addProperty("chat_id", "wenwan_" + id);
        member.addProperty("chat_pwd", Long.toHexString(RANDOM.nextLong()));
        member.addProperty("publish_id", id);
        member.addProperty("member_unique", Integer.toHexString(RANDOM.nextInt()));
        return member;
    }

    /** Gives the member a new key: what a login answers. */
    private static JsonObject login(JsonObject member) {
        member.addProperty("key", UUID.randomUUID().toString().replace("-", ""));
        JsonObject datas = new JsonObject();
        datas.addProperty("key", text(member, "key"));
        datas.addProperty("member_unique", text(member, "member_unique"));
        datas.addProperty("username", text(member, "member_name"));
        return datas;
    }

    /** Logs in the member bound to the platform's user id, making one on the first login. */
    private static JsonObject platformLogin(Call call, String field, String openId) {
        JsonObject member = call.store.find("members", field, openId);
        if (member == null) {
            member = newMember(call.store, call.param("nickname"), call.param("headimgurl"));
            member.addProperty(field, openId);
        }
        return login(member);
    }
}
