package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StubBackend.error;
import static stubserver.StubBackend.ok;

/** Stand-in backend: repair contacts, kinds, photos and repairs. */
class RepairApi {

    private final StubBackend b;

    RepairApi(StubBackend b) {
        this.b = b;
    }
}
