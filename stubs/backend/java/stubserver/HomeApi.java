// Part of the stand-in for the app's backend (which can't be had), see StubBackend: home data, door locks, notices and messages.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static stubserver.StubBackend.error;
import static stubserver.StubBackend.ok;

class HomeApi {

    private final StubBackend backend;

    HomeApi(StubBackend backend) {
        this.backend = backend;
        backend.route("api/Index/index", this::home);
        backend.route("api/Index/getLock", this::locks);
        backend.route("api/Index/openDoor", this::openDoor);
        backend.route("api/Notice/index", r -> ok(notices(r.getIntValue("flats_id"), r.getIntValue("notice_type"))));
        backend.page("index/notice/detail", this::noticePage);
        backend.route("api/user_notice/index", this::messages);
        backend.route("api/user_notice/delete", this::deleteMessage);
    }

    private JSONObject home(JSONObject request) {
        JSONObject user = backend.byId("users", request.getIntValue("user_id"));
        int flatsId = request.getIntValue("flats_id");
        JSONObject flats = backend.byId("flats", flatsId);
        if (user == null || flats == null) return error("请先登录");
        JSONArray banner = new JSONArray();
        JSONArray mbanner = new JSONArray();
        for (JSONObject row : backend.rows("banners")) if (row.getIntValue("flats_id") == flatsId) (row.getIntValue("type") == 1 ? banner : mbanner).add(row);
        JSONArray notices = notices(flatsId, 0);
        return ok(new JSONObject().fluentPut("room", user.getString("room")).fluentPut("flats", flats.getString("flats_name"))
                .fluentPut("notice_count", notices.size()).fluentPut("trade_count", countOpen("trades", user, flatsId, "status"))
                .fluentPut("express_count", countOpen("express", user, flatsId, "is_take"))
                .fluentPut("remind_count", countOpen("user_notice", user, 0, "is_read"))
                .fluentPut("banner", banner).fluentPut("mbanner", mbanner).fluentPut("notice", notices));
    }

    /** Rows of the user (and of the estate, unless 0) whose flag is still 0: unpaid, not taken, unread. */
    private int countOpen(String table, JSONObject user, int flatsId, String flag) {
        int n = 0;
        for (JSONObject row : backend.rows(table)) {
            if (row.getIntValue("user_id") == user.getIntValue("id") && (flatsId == 0 || row.getIntValue("flats_id") == flatsId)
                    && row.getIntValue(flag) == 0) n++;
        }
        return n;
    }

    /** The estate's notices of this type (0: every type), pinned first, then newest. */
    private JSONArray notices(int flatsId, int type) {
        JSONArray list = new JSONArray();
        for (JSONObject notice : backend.rows("notices")) {
            if (notice.getIntValue("flats_id") == flatsId && (type == 0 || notice.getIntValue("notice_type") == type)) {
                list.add(timed(notice).fluentPut("community", new JSONObject().fluentPut("flats_name", backend.byId("flats", flatsId).getString("flats_name"))));
            }
        }
        list.sort(Comparator.comparingLong((Object n) -> ((JSONObject) n).getLongValue("is_top"))
                .thenComparingLong(n -> ((JSONObject) n).getLongValue("create_time")).reversed());
        return list;
    }

    private String noticePage(JSONObject request) {
        JSONObject notice = backend.byId("notices", request.getIntValue("id"));
        if (notice == null) return "<html><body><p>公告不存在</p></body></html>";
        String title = notice.getString("notice_title");
        return "<html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title + "</h3><p>"
                + timed(notice).getString("create_time_text") + "</p><p>" + notice.getString("notice_content") + "</p></body></html>";
    }

    /** The accesses the user holds (approved). */
    private List<JSONObject> held(int userId) {
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject row : backend.rows("user_access")) {
            JSONObject access = backend.byId("access", row.getIntValue("access_id"));
            if (row.getIntValue("user_id") == userId && row.getIntValue("is_adopt") == 1 && access != null) list.add(access);
        }
        return list;
    }

    private JSONObject locks(JSONObject request) {
        JSONArray list = new JSONArray();
        for (JSONObject access : held(request.getIntValue("user_id"))) {
            for (Object lock : access.getJSONArray("locks")) {
                list.add(new JSONObject().fluentPut("access_id", access.getIntValue("id"))
                        .fluentPut("access_name", access.getString("access_name")).fluentPut("lockid", ((JSONObject) lock).getString("lockid")));
            }
        }
        return ok(list);
    }

    private JSONObject openDoor(JSONObject request) {
        JSONObject access = backend.byId("access", request.getIntValue("access_id"));
        for (Object lock : access == null ? new JSONArray() : access.getJSONArray("locks")) {
            if (((JSONObject) lock).getString("lockid").equals(request.getString("lockid"))) {
                return ok(null).fluentPut("msg", ((JSONObject) lock).getString("lock_name") + "已打开");
            }
        }
        return error("没有该门禁");
    }

    /** One page (below 1 counts as 1) of the user's messages, newest first; the messages shown are marked read. */
    private JSONObject messages(JSONObject request) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject row : backend.rows("user_notice")) if (row.getIntValue("user_id") == request.getIntValue("user_id")) mine.add(row);
        mine.sort(Comparator.comparingLong((JSONObject m) -> m.getLongValue("create_time")).reversed());
        JSONArray list = new JSONArray();
        for (JSONObject row : StubBackend.onePage(mine, request.getIntValue("page"))) {
            row.put("is_read", 1);
            list.add(timed(row));
        }
        return ok(list);
    }

    private JSONObject deleteMessage(JSONObject request) {
        JSONObject row = backend.byId("user_notice", request.getIntValue("id"));
        if (row == null || row.getIntValue("user_id") != request.getIntValue("user_id")) return error("消息不存在");
        backend.rows("user_notice").remove(row);
        return ok(null);
    }

    /** A copy of the row with its create_time (seconds) as text. */
    private static JSONObject timed(JSONObject row) {
        return StubBackend.copy(row).fluentPut("create_time_text",
                new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(row.getLongValue("create_time") * 1000)));
    }
}
