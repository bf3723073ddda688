package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StubBackend.error;
import static stubserver.StubBackend.ok;

/** Stand-in backend: profile, avatar, door access, feedback and own posts. */
class MineApi {

    private final StubBackend b;

    MineApi(StubBackend b) {
        this.b = b;
        b.route("api/User/personalData", this::personalData);
    }

    private JSONObject personalData(JSONObject request) {
        JSONObject user = b.byId("users", request.getIntValue("user_id"));
        if (user == null) return error("用户不存在");
        JSONObject flats = b.byId("flats", user.getIntValue("flats_id"));
        return ok(b.publicUser(user).fluentPut("flats", flats == null ? "" : flats.getString("flats_name")));
    }
}
