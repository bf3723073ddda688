package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StubBackend.error;
import static stubserver.StubBackend.ok;

/** Stand-in backend: property fees, WeChat orders and parcels. */
class FeeApi {

    private final StubBackend b;

    FeeApi(StubBackend b) {
        this.b = b;
    }
}
