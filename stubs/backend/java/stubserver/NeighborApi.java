// Part of the stand-in for the app's backend (which can't be had), see StubBackend: the neighbours' circle: posts, likes and comments.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import static stubserver.StubBackend.error;
import static stubserver.StubBackend.ok;

class NeighborApi {

    private final StubBackend backend;

    NeighborApi(StubBackend backend) {
        this.backend = backend;
        backend.route("api/Neighbor/index", this::list);
        backend.route("api/Neighbor/add", this::add);
        backend.route("api/Neighbor/fabulous", this::fabulous);
        backend.route("api/neighbor/getDetail", this::detail);
        backend.route("api/neighbor/getStar", this::stars);
        backend.route("api/Comment/getComment", this::comments);
        backend.route("api/Comment/add", this::addComment);
    }

    /** One page, newest first, of the estate's posts of a type (is_all 1) or of the user's own (is_all 0). */
    private JSONObject list(JSONObject request) {
        int userId = request.getIntValue("user_id");
        boolean all = request.getIntValue("is_all") == 1;
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject post : backend.rows("neighbors")) {
            if (post.getIntValue("type") == request.getIntValue("type")
                    && (all ? post.getIntValue("flats_id") == request.getIntValue("flats_id") : post.getIntValue("user_id") == userId)) {
                found.add(0, post);
            }
        }
        JSONArray page = new JSONArray();
        for (JSONObject post : StubBackend.onePage(found, request.getIntValue("page"))) page.add(view(post, userId));
        return ok(page);
    }

    private JSONObject add(JSONObject request) {
        JSONObject user = backend.byId("users", request.getIntValue("user_id"));
        if (user == null) return error("请先登录");
        JSONObject post = new JSONObject().fluentPut("id", backend.nextId("neighbors")).fluentPut("create_time", System.currentTimeMillis() / 1000);
        for (String key : new String[]{"user_id", "flats_id", "type", "neighbor_title", "neighbor_price", "contact_number", "is_praise",
                "neighbor_content", "neighbor_images"}) {
            post.put(key, request.get(key));
        }
        backend.rows("neighbors").add(post);
        return ok(null).fluentPut("msg", "发布成功");
    }

    /** Likes the post, or takes the user's like back. */
    private JSONObject fabulous(JSONObject request) {
        int userId = request.getIntValue("user_id");
        if (backend.byId("users", userId) == null) return error("请先登录");
        if (backend.byId("neighbors", request.getIntValue("neighbor_id")) == null) return error("动态不存在");
        JSONObject star = star(userId, request.getIntValue("neighbor_id"));
        if (star != null) {
            backend.rows("stars").remove(star);
            return ok(null).fluentPut("msg", "已取消点赞");
        }
        backend.rows("stars").add(new JSONObject().fluentPut("id", backend.nextId("stars")).fluentPut("user_id", userId)
                .fluentPut("neighbor_id", request.getIntValue("neighbor_id")));
        tell(request, 1, "赞了你的");
        return ok(null).fluentPut("msg", "点赞成功");
    }

    private JSONObject detail(JSONObject request) {
        JSONObject post = backend.byId("neighbors", request.getIntValue("neighbor_id"));
        return post == null ? error("动态不存在") : ok(view(post, request.getIntValue("user_id")));
    }

    /** The users who liked the post, first liker first. */
    private JSONObject stars(JSONObject request) {
        JSONArray list = new JSONArray();
        for (JSONObject star : backend.rows("stars")) {
            if (star.getIntValue("neighbor_id") == request.getIntValue("neighbor_id")) {
                list.add(new JSONObject().fluentPut("user_id", star.get("user_id")).fluentPut("user", author(star.getIntValue("user_id"))));
            }
        }
        return ok(list);
    }

    /** The post's comments (parent_id 0), oldest first, each with its replies under "children". */
    private JSONObject comments(JSONObject request) {
        JSONArray list = new JSONArray();
        for (JSONObject comment : backend.rows("comments")) {
            if (comment.getIntValue("neighbor_id") != request.getIntValue("neighbor_id") || comment.getIntValue("parent_id") != 0) continue;
            JSONArray children = new JSONArray();
            for (JSONObject reply : backend.rows("comments")) {
                if (reply.getIntValue("parent_id") != comment.getIntValue("id")) continue;
                children.add(new JSONObject().fluentPut("id", reply.get("id")).fluentPut("comment_id", comment.get("id"))
                        .fluentPut("reply_id", reply.get("user_id")).fluentPut("reply_name", author(reply.getIntValue("user_id")).get("nickname"))
                        .fluentPut("from_id", reply.get("from_id")).fluentPut("content", reply.get("content")));
            }
            JSONObject user = author(comment.getIntValue("user_id"));
            list.add(new JSONObject().fluentPut("id", comment.get("id")).fluentPut("user_id", comment.get("user_id"))
                    .fluentPut("nickname", user.get("nickname")).fluentPut("content", comment.get("content"))
                    .fluentPut("create_time_text", ago(comment)).fluentPut("user", user).fluentPut("children", children));
        }
        return ok(list);
    }

    /** A comment on the post (parent_id 0) or a reply under comment parent_id to user from_id. */
    private JSONObject addComment(JSONObject request) {
        if (backend.byId("users", request.getIntValue("user_id")) == null) return error("请先登录");
        if (backend.byId("neighbors", request.getIntValue("neighbor_id")) == null) return error("动态不存在");
        int parentId = request.getIntValue("parent_id");
        if (parentId != 0 && backend.byId("comments", parentId) == null) return error("评论不存在");
        backend.rows("comments").add(new JSONObject().fluentPut("id", backend.nextId("comments")).fluentPut("neighbor_id", request.getIntValue("neighbor_id"))
                .fluentPut("user_id", request.getIntValue("user_id")).fluentPut("parent_id", parentId).fluentPut("from_id", request.getIntValue("from_id"))
                .fluentPut("content", request.getString("content")).fluentPut("create_time", System.currentTimeMillis() / 1000));
        tell(request, 2, "评论了你的");
        return ok(null).fluentPut("msg", "评论成功");
    }

    /** A post as NeighborListBean/NeighborDetailsBean read it, seen by the given user. */
    private JSONObject view(JSONObject post, int userId) {
        int stars = 0, comments = 0;
        for (JSONObject star : backend.rows("stars")) if (star.getIntValue("neighbor_id") == post.getIntValue("id")) stars++;
        for (JSONObject comment : backend.rows("comments")) if (comment.getIntValue("neighbor_id") == post.getIntValue("id")) comments++;
        return StubBackend.copy(post).fluentPut("create_time_text", ago(post))
                .fluentPut("is_star", star(userId, post.getIntValue("id")) == null ? 0 : 1).fluentPut("praise_number", stars)
                .fluentPut("comment_count", comments).fluentPut("user", author(post.getIntValue("user_id")));
    }

    /** A message (user_notice type 1 like, 2 comment) to the post's author about another user's like or comment. */
    private void tell(JSONObject request, int type, String what) {
        JSONObject post = backend.byId("neighbors", request.getIntValue("neighbor_id"));
        if (post.getIntValue("user_id") == request.getIntValue("user_id")) return;
        String content = author(request.getIntValue("user_id")).getString("nickname") + what + (post.getIntValue("type") == 1 ? "闲置" : "动态")
                + (type == 2 ? "：" + request.getString("content") : "");
        backend.rows("user_notice").add(new JSONObject().fluentPut("id", backend.nextId("user_notice")).fluentPut("user_id", post.get("user_id"))
                .fluentPut("type", type).fluentPut("neighbor_id", post.get("id")).fluentPut("content", content).fluentPut("is_read", 0)
                .fluentPut("create_time", System.currentTimeMillis() / 1000));
    }

    private JSONObject star(int userId, int neighborId) {
        for (JSONObject star : backend.rows("stars")) {
            if (star.getIntValue("user_id") == userId && star.getIntValue("neighbor_id") == neighborId) return star;
        }
        return null;
    }

    private JSONObject author(int userId) {
        JSONObject user = backend.byId("users", userId);
        return new JSONObject().fluentPut("nickname", user == null ? "" : user.get("nickname")).fluentPut("avatar", user == null ? "" : user.get("avatar"));
    }

    /** How long ago the row was made; the screens add "前". */
    private static String ago(JSONObject row) {
        long minutes = Math.max(1, (System.currentTimeMillis() / 1000 - row.getLongValue("create_time")) / 60);
        return minutes < 60 ? minutes + "分钟" : minutes < 1440 ? minutes / 60 + "小时" : minutes / 1440 + "天";
    }
}
