/*
 * Decorates a ResponseBody so that every read from its source posts a ProgressEvent to MessageBus
 * with the declared length and the bytes read so far. Content type and length are passed straight
 * through to the wrapped body. Only source() is wrapped, and that happens once, so all readers
 * share one running count.
 */
package com.example.link.yuejiajia.c;

import com.example.link.yuejiajia.a.MessageBus;
import com.example.link.yuejiajia.d.ProgressEvent;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

/**
 * 类功能：下载进度
 */

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    private BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody) {
        this.responseBody = responseBody;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        // Built lazily and cached: later calls return the same buffer, so the byte count keeps
        // growing instead of starting again from zero.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            long totalBytesRead = 0L;
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);
                // read() returns the number of bytes read, or -1 if this source is exhausted.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                // Posts on every read, the final read of -1 included, so the total is repeated
                // once at the end: with a length of 1000 and reads of 400, 600 and -1, the events
                // are (1000,400), (1000,1000), (1000,1000). The length is -1 when the server gives
                // none, and the event is posted on whichever thread is reading.
                MessageBus.getInstance().post(new ProgressEvent(contentLength(), totalBytesRead));
                return bytesRead;
            }
        };
    }

}
