/*
 * Part of the backend stand-in (see BackendServer): the paths of the forum: categories, posts, likes, shares, comments and uploads.
 * Tables: dynamic_categories, dynamics (posts), dynamic_comments (reply_id "0" for a comment on the
 * post, else the comment it answers) and dynamic_actions (a member's action on a post, target_type
 * 1, or a comment, target_type 2; type 1 a share, 2 a like).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.AccountApi.text;

class ForumApi {
    static void register(BackendServer server) {
        Store store = server.store;
        server.shop("dynamic", "category_list", call -> store.table("dynamic_categories"));
        server.shop("dynamic", "list", call -> {
            List<JsonObject> posts = new ArrayList<>();
            for (JsonElement element : store.table("dynamics")) {
                JsonObject post = element.getAsJsonObject();
                if (matches(call, "category_id", post, "category_id") && matches(call, "re_uid", post, "uid")) {
                    posts.add(post);
                }
            }
            posts.sort(Comparator.comparingLong((JsonObject post) -> post.get("create_time").getAsLong())
                    .thenComparingLong(post -> post.get("id").getAsLong()).reversed());
            JsonArray page = new JsonArray();
            for (JsonElement post : Store.page(posts, call.intParam("page_size", 10), call.intParam("page", 0) + 1)) {
                page.add(post(store, call, post.getAsJsonObject()));
            }
            return page;
        });
        server.shop("dynamic", "detail", call -> post(store, call, find(store, "dynamics", call.param("id"), "帖子不存在")));
        server.shop("dynamic", "add", call -> {
            JsonObject member = call.member();
            find(store, "dynamic_categories", call.param("category_id"), "请选择专栏");
            if (call.param("description").trim().isEmpty() && call.param("pic").isEmpty() && call.param("video").isEmpty()) {
                throw new Refusal("请输入内容或者选择图片");
            }
            JsonObject post = new JsonObject();
            post.addProperty("uid", member.get("member_id").getAsString());
            post.addProperty("category_id", call.param("category_id"));
            post.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            post.addProperty("description", call.param("description").trim());
            post.addProperty("pic", call.param("pic"));
            post.addProperty("video", call.param("video"));
            post.addProperty("video_pic", "");
            return post(store, call, store.insert("dynamics", "id", post));
        });
        server.shop("dynamic", "comment_list", call -> {
            String replyId = call.param("reply_id").isEmpty() ? "0" : call.param("reply_id");
            List<JsonObject> comments = new ArrayList<>();
            for (JsonObject comment : store.where("dynamic_comments", "reply_id", replyId)) {
                if (!replyId.equals("0") || comment.get("dynamic_id").getAsString().equals(call.param("id"))) {
                    comments.add(comment);
                }
            }
            if (replyId.equals("0")) {
                comments.sort(Comparator.comparingLong((JsonObject c) -> c.get("id").getAsLong()).reversed());
            }
            JsonArray page = new JsonArray();
            for (JsonElement comment : Store.page(comments, call.intParam("page_size", 10), call.intParam("page", 0) + 1)) {
                page.add(comment(store, call, comment.getAsJsonObject()));
            }
            return page;
        });
        server.shop("dynamic", "add_comment", call -> {
            JsonObject member = call.member();
            find(store, "dynamics", call.param("id"), "帖子不存在");
            String replyId = call.param("reply_comment_id").isEmpty() ? "0" : call.param("reply_comment_id");
            if (!replyId.equals("0")) {
                find(store, "dynamic_comments", replyId, "评论不存在");
            }
            JsonObject comment = new JsonObject();
            comment.addProperty("dynamic_id", call.param("id"));
            comment.addProperty("reply_id", replyId);
            comment.addProperty("member_id", member.get("member_id").getAsString());
            comment.addProperty("create_time", String.valueOf(System.currentTimeMillis() / 1000));
            comment.addProperty("content", call.require("content", "请输入评论内容"));
            return comment(store, call, store.insert("dynamic_comments", "id", comment));
        });
        server.shop("dynamic", "add_action", call -> {
            JsonObject action = action(store, call);
            if (find(store, action) != null) {
                throw new Refusal("请勿重复操作");
            }
            store.table("dynamic_actions").add(action);
            return "1";
        });
        server.shop("dynamic", "delete_action", call -> {
            JsonObject action = find(store, action(store, call));
            if (action == null) {
                throw new Refusal("尚未操作");
            }
            store.remove("dynamic_actions", action);
            return "1";
        });
        server.shop("upload", "index", call -> upload(server, call, "thumb_name"));
        server.shop("upload", "video_upload", call -> upload(server, call, "scr"));
    }

    /** A filter the call may leave out: an empty parameter lets every row through. */
    private static boolean matches(Call call, String param, JsonObject row, String field) {
        return call.param(param).isEmpty() || call.param(param).equals(row.get(field).getAsString());
    }

    private static JsonObject find(Store store, String table, String id, String missing) {
        JsonObject row = store.find(table, "id", id);
        if (row == null) {
            throw new Refusal(missing);
        }
        return row;
    }

    /** The caller's action the call names, checked against its target. */
    private static JsonObject action(Store store, Call call) {
        JsonObject member = call.member();
        String targetType = call.param("target_type");
        if (!targetType.equals("1") && !targetType.equals("2")) {
            throw new Refusal("参数错误");
        }
        find(store, targetType.equals("1") ? "dynamics" : "dynamic_comments", call.param("id"), "内容不存在");
        JsonObject action = new JsonObject();
        action.addProperty("member_id", member.get("member_id").getAsString());
        action.addProperty("target_type", targetType);
        action.addProperty("target_id", call.param("id"));
        action.addProperty("type", call.require("type", "参数错误"));
        return action;
    }

    private static JsonObject find(Store store, JsonObject action) {
        for (JsonObject row : store.where("dynamic_actions", "member_id", action.get("member_id").getAsString())) {
            if (row.get("target_type").equals(action.get("target_type")) && row.get("target_id").equals(action.get("target_id"))
                    && row.get("type").equals(action.get("type"))) {
                return row;
            }
        }
        return null;
    }

    /** How many actions of the type the target has, and whether the caller made one of them (1 or 0). */
    private static int[] actions(Store store, Call call, String targetType, String targetId, String type) {
        JsonObject member = call.memberOrNull();
        int[] counts = new int[2];
        for (JsonObject row : store.where("dynamic_actions", "target_id", targetId)) {
            if (row.get("target_type").getAsString().equals(targetType) && row.get("type").getAsString().equals(type)) {
                counts[0]++;
                if (member != null && row.get("member_id").equals(member.get("member_id"))) {
                    counts[1] = 1;
                }
            }
        }
        return counts;
    }

    private static void author(Store store, JsonObject row, String memberId) {
        JsonObject member = store.find("members", "member_id", memberId);
        row.addProperty("name", text(member, "member_name"));
        row.addProperty("head_pic", text(member, "member_avatar"));
    }

    private static JsonObject post(Store store, Call call, JsonObject row) {
        JsonObject post = row.deepCopy();
        String id = row.get("id").getAsString();
        author(store, post, row.get("uid").getAsString());
        int[] likes = actions(store, call, "1", id, "2");
        post.addProperty("like_count", String.valueOf(likes[0]));
        post.addProperty("has_count", likes[1]);
        post.addProperty("share_count", String.valueOf(actions(store, call, "1", id, "1")[0]));
        int comments = 0;
        for (JsonObject comment : store.where("dynamic_comments", "dynamic_id", id)) {
            comments += comment.get("reply_id").getAsString().equals("0") ? 1 : 0;
        }
        post.addProperty("comment_count", String.valueOf(comments));
        return post;
    }

    private static JsonObject comment(Store store, Call call, JsonObject row) {
        JsonObject comment = row.deepCopy();
        String id = row.get("id").getAsString();
        author(store, comment, row.get("member_id").getAsString());
        int[] likes = actions(store, call, "2", id, "2");
        comment.addProperty("like_count", String.valueOf(likes[0]));
        comment.addProperty("has_count", likes[1]);
        JsonArray replies = new JsonArray();
        for (JsonObject reply : store.where("dynamic_comments", "reply_id", id)) {
            JsonObject shown = new JsonObject();
            author(store, shown, reply.get("member_id").getAsString());
            shown.addProperty("content", reply.get("content").getAsString());
            replies.add(shown);
        }
        comment.addProperty("comment_count", String.valueOf(replies.size()));
        comment.add("return", replies);
        return comment;
    }

    private static JsonObject upload(BackendServer server, Call call, String field) {
        call.member();
        Call.Upload file = call.files.get("data");
        if (file == null) {
            throw new Refusal("请选择文件");
        }
        JsonObject datas = new JsonObject();
        datas.addProperty(field, server.saveUpload(file));
        return datas;
    }
}
