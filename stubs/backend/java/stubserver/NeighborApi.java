package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import static stubserver.StubBackend.error;
import static stubserver.StubBackend.ok;

/** Stand-in backend: the neighbours' circle: posts, likes and comments. */
class NeighborApi {

    private final StubBackend b;

    NeighborApi(StubBackend b) {
        this.b = b;
    }
}
