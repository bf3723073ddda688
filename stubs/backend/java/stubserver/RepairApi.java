// Part of the stand-in for the app's backend (which can't be had), see StubBackend: repair contacts, kinds, photos and repairs.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static stubserver.StubBackend.error;
import static stubserver.StubBackend.ok;

class RepairApi {

    private final StubBackend backend;

    RepairApi(StubBackend backend) {
        this.backend = backend;
        backend.route("api/Maintain/index", this::kinds);
        backend.route("api/Contact/index", this::contact);
        backend.route("api/Contact/add", this::saveContact);
        backend.route("api/Repair/upload", this::upload);
        backend.route("api/Repair/uploads", this::upload);
        backend.route("api/Repair/add", this::add);
        backend.route("api/Repair/myRepqir", this::mine);
        backend.route("api/Repair/revoke", this::revoke);
    }

    private JSONObject kinds(JSONObject request) {
        JSONArray kinds = new JSONArray();
        for (JSONObject kind : backend.rows("maintain")) if (kind.getIntValue("type") == request.getIntValue("type")) kinds.add(kind);
        return ok(kinds);
    }

    /** The user's contact for this repair type. */
    private JSONObject findContact(int userId, int type) {
        for (JSONObject c : backend.rows("contacts")) if (c.getIntValue("user_id") == userId && c.getIntValue("type") == type) return c;
        return null;
    }

    /** The saved contact, or a blank one (id 0) while none is saved: the screens read it either way. */
    private JSONObject contact(JSONObject request) {
        JSONObject c = findContact(request.getIntValue("user_id"), request.getIntValue("type"));
        return ok(c != null ? c : new JSONObject().fluentPut("id", 0).fluentPut("contact_name", "").fluentPut("contact_phone", "")
                .fluentPut("contact_sex", 1).fluentPut("address", ""));
    }

    private JSONObject saveContact(JSONObject request) {
        int userId = request.getIntValue("user_id"), type = request.getIntValue("type");
        if (backend.byId("users", userId) == null) return error("请先登录");
        if (isBlank(request.getString("contact_name"))) return error("请填写联系人姓名");
        if (request.getString("contact_phone") == null || !request.getString("contact_phone").matches("1\\d{10}")) return error("请填写正确的联系电话");
        JSONObject c = findContact(userId, type);
        if (c == null) {
            c = new JSONObject().fluentPut("id", backend.nextId("contacts")).fluentPut("user_id", userId).fluentPut("type", type);
            backend.rows("contacts").add(c);
        }
        c.put("contact_name", request.getString("contact_name"));
        c.put("contact_phone", request.getString("contact_phone"));
        c.put("contact_sex", request.getIntValue("contact_sex"));
        c.put("address", request.getString("address") == null ? "" : request.getString("address"));
        return ok(c).fluentPut("msg", "保存成功");
    }

    /** Photos were stored by the multipart reader; replies with their paths (list.imgurl). */
    private JSONObject upload(JSONObject request) {
        JSONArray files = request.getJSONArray("files");
        if (files == null || files.isEmpty()) return error("请选择图片");
        return ok(new JSONObject().fluentPut("imgurl", files));
    }

    private JSONObject add(JSONObject request) {
        int userId = request.getIntValue("user_id"), type = request.getIntValue("type");
        if (backend.byId("users", userId) == null) return error("请先登录");
        JSONObject kind = backend.byId("maintain", request.getIntValue("main_id"));
        if (kind == null || kind.getIntValue("type") != type) return error("请选择维修类型");
        JSONObject c = findContact(userId, type);
        if (c == null || c.getIntValue("id") != request.getIntValue("contact_id")) return error("请先完善联系人信息");
        String time = type == 1 ? request.getString("repair_time") : "";
        String address = type == 1 ? "" : request.getString("repair_address");
        if (isBlank(type == 1 ? time : address)) return error(type == 1 ? "请选择维修时间" : "请填写维修地址");
        backend.rows("repairs").add(new JSONObject().fluentPut("id", backend.nextId("repairs")).fluentPut("user_id", userId)
                .fluentPut("flats_id", request.getIntValue("flats_id")).fluentPut("type", type).fluentPut("main_id", kind.getIntValue("id"))
                .fluentPut("contact_id", c.getIntValue("id")).fluentPut("remark", request.getString("remark"))
                .fluentPut("repair_images", request.getString("repair_images") == null ? "" : request.getString("repair_images"))
                .fluentPut("repair_time_text", time).fluentPut("repair_address", address).fluentPut("is_examine", 0)
                .fluentPut("create_time_text", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        return ok(null).fluentPut("msg", "报修成功");
    }

    /** The user's repairs of one type, newest first, each with its kind and contact. */
    private JSONObject mine(JSONObject request) {
        JSONArray list = new JSONArray();
        for (JSONObject r : backend.rows("repairs")) {
            if (r.getIntValue("user_id") != request.getIntValue("user_id") || r.getIntValue("type") != request.getIntValue("type")) continue;
            JSONObject kind = backend.byId("maintain", r.getIntValue("main_id"));
            JSONObject c = backend.byId("contacts", r.getIntValue("contact_id"));
            list.add(0, StubBackend.copy(r).fluentPut("maintain", new JSONObject().fluentPut("maintain_name", kind.getString("maintain_name")))
                    .fluentPut("contact", new JSONObject().fluentPut("contact_name", c.getString("contact_name"))
                            .fluentPut("contact_phone", c.getString("contact_phone")).fluentPut("address", c.getString("address"))));
        }
        return ok(list);
    }

    /** Only a pending repair (is_examine 0) can be revoked; it becomes 3 (revoked). */
    private JSONObject revoke(JSONObject request) {
        JSONObject r = backend.byId("repairs", request.getIntValue("repair_id"));
        if (r == null) return error("报修不存在");
        if (r.getIntValue("is_examine") != 0) return error("该报修已处理，无法撤销");
        r.put("is_examine", 3);
        return ok(null).fluentPut("msg", "撤销成功");
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
