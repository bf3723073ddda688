// Part of the stand-in for the app's backend (which can't be had), see StubBackend: profile, avatar, door access, feedback and own posts.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.StubBackend.error;
import static stubserver.StubBackend.ok;

class MineApi {

    private final StubBackend backend;

    MineApi(StubBackend backend) {
        this.backend = backend;
        backend.route("api/User/personalData", this::personalData);
        backend.route("api/User/perfectInfo", this::perfectInfo);
        backend.route("api/User/upload", this::upload);
        backend.route("api/Access/myAccess", this::myAccess);
        backend.route("api/access/index", this::accessPoints);
        backend.route("api/Access/add", this::addAccess);
        backend.route("api/Problem/add", this::addProblem);
        backend.route("api/Neighbor/del", this::deletePost);
    }

    private JSONObject personalData(JSONObject request) {
        JSONObject user = backend.byId("users", request.getIntValue("user_id"));
        if (user == null) return error("用户不存在");
        JSONObject flats = backend.byId("flats", user.getIntValue("flats_id"));
        return ok(backend.publicUser(user).fluentPut("flats", flats == null ? "" : flats.getString("flats_name")));
    }

    /** Saves the profile fields the request holds; the room is the estate's to change once approved. */
    private JSONObject perfectInfo(JSONObject request) {
        JSONObject user = backend.byId("users", request.getIntValue("user_id"));
        if (user == null) return error("用户不存在");
        String room = request.getString("room");
        if (room != null && user.getIntValue("status") == 1 && !room.equals(user.getString("room"))) return error("请联系物业修改房号");
        for (String key : new String[]{"nickname", "gender", "age_group", "avatar", "room"}) {
            if (request.containsKey(key)) user.put(key, request.get(key));
        }
        return ok(backend.publicUser(user)).fluentPut("msg", "保存成功");
    }

    /** The stored photo's path. */
    private JSONObject upload(JSONObject request) {
        JSONArray files = request.getJSONArray("files");
        return files == null || files.isEmpty() ? error("请选择图片") : ok(files.getString(0));
    }

    /** The user's access in the estate of one kind: is_adopt 1 approved, 3 pending. */
    private JSONObject myAccess(JSONObject request) {
        JSONObject user = backend.byId("users", request.getIntValue("user_id"));
        if (user == null) return error("请先登录");
        JSONObject flats = backend.byId("flats", request.getIntValue("flats_id"));
        JSONArray list = new JSONArray();
        for (JSONObject userAccess : backend.rows("user_access")) {
            JSONObject access = backend.byId("access", userAccess.getIntValue("access_id"));
            if (userAccess.getIntValue("user_id") != user.getIntValue("id") || userAccess.getIntValue("is_adopt") != request.getIntValue("is_adopt")
                    || access == null || access.getIntValue("flats_id") != request.getIntValue("flats_id")) continue;
            JSONObject row = StubBackend.copy(userAccess);
            row.remove("access_id");
            list.add(row.fluentPut("flats_id", access.get("flats_id")).fluentPut("access_name", access.get("access_name")).fluentPut("is_del", 0)
                    .fluentPut("create_time_text", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(userAccess.getLongValue("create_time") * 1000)))
                    .fluentPut("user", new JSONObject().fluentPut("nickname", user.get("nickname")).fluentPut("username", user.get("username")))
                    .fluentPut("community", new JSONObject().fluentPut("flats_name", flats == null ? "" : flats.get("flats_name"))));
        }
        return ok(list);
    }

    /** Names of the estate's access points the user has neither been given nor asked for. */
    private JSONObject accessPoints(JSONObject request) {
        JSONArray names = new JSONArray();
        for (JSONObject access : backend.rows("access")) {
            if (access.getIntValue("flats_id") == request.getIntValue("flats_id") && userAccess(request.getIntValue("user_id"), access) == null) {
                names.add(access.getString("access_name"));
            }
        }
        return ok(names);
    }

    /** Files an application for the named access point; it waits for the estate (is_adopt 3). */
    private JSONObject addAccess(JSONObject request) {
        int userId = request.getIntValue("user_id");
        if (backend.byId("users", userId) == null) return error("请先登录");
        for (JSONObject access : backend.rows("access")) {
            if (access.getIntValue("flats_id") != request.getIntValue("flats_id") || !access.getString("access_name").equals(request.getString("access_name"))) continue;
            if (userAccess(userId, access) != null) return error("已申请该门禁");
            backend.rows("user_access").add(new JSONObject().fluentPut("id", backend.nextId("user_access")).fluentPut("user_id", userId)
                    .fluentPut("access_id", access.getIntValue("id")).fluentPut("is_adopt", 3).fluentPut("create_time", System.currentTimeMillis() / 1000));
            return ok(null).fluentPut("msg", "申请成功，请等待审核");
        }
        return error("门禁不存在");
    }

    private JSONObject userAccess(int userId, JSONObject access) {
        for (JSONObject userAccess : backend.rows("user_access")) {
            if (userAccess.getIntValue("user_id") == userId && userAccess.getIntValue("access_id") == access.getIntValue("id")) return userAccess;
        }
        return null;
    }

    private JSONObject addProblem(JSONObject request) {
        if (backend.byId("users", request.getIntValue("user_id")) == null) return error("请先登录");
        JSONObject problem = new JSONObject().fluentPut("id", backend.nextId("problems")).fluentPut("create_time", System.currentTimeMillis() / 1000);
        for (String key : new String[]{"user_id", "flats_id", "pro_type", "pro_content", "pro_contact"}) problem.put(key, request.get(key));
        backend.rows("problems").add(problem);
        return ok(null).fluentPut("msg", "反馈成功");
    }

    /** Deletes the post of the neighbours' circle that neighbor_id names. */
    private JSONObject deletePost(JSONObject request) {
        JSONObject post = backend.byId("neighbors", request.getIntValue("neighbor_id"));
        if (post == null) return error("动态不存在");
        backend.rows("neighbors").remove(post);
        return ok(null).fluentPut("msg", "删除成功");
    }
}
