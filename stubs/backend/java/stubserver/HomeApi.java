package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StubBackend.error;
import static stubserver.StubBackend.ok;

/** Stand-in backend: home data, door locks, notices and messages. */
class HomeApi {

    private final StubBackend b;

    HomeApi(StubBackend b) {
        this.b = b;
        b.route("api/Index/index", this::home);
    }

    private JSONObject home(JSONObject request) {
        JSONObject user = b.byId("users", request.getIntValue("user_id"));
        if (user == null) return error("请先登录");
        int flatsId = request.getIntValue("flats_id");
        JSONObject flats = b.byId("flats", flatsId);
        JSONArray notices = new JSONArray();
        for (JSONObject notice : b.rows("notices")) {
            if (notice.getIntValue("flats_id") == flatsId) {
                notices.add(new JSONObject(new java.util.HashMap<>(notice)).fluentPut("community", new JSONObject().fluentPut("flats_name", flats.getString("flats_name"))));
            }
        }
        JSONArray banner = new JSONArray();
        JSONArray mbanner = new JSONArray();
        for (JSONObject b : b.rows("banners")) if (b.getIntValue("flats_id") == flatsId) (b.getIntValue("type") == 1 ? banner : mbanner).add(b);
        return ok(new JSONObject().fluentPut("room", user.getString("room")).fluentPut("flats", flats.getString("flats_name"))
                .fluentPut("notice_count", notices.size()).fluentPut("express_count", 0).fluentPut("trade_count", 0)
                .fluentPut("remind_count", 0).fluentPut("banner", banner).fluentPut("mbanner", mbanner).fluentPut("notice", notices));
    }
}
