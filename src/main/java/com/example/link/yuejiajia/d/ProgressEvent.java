/*
 * Holds two byte counts for a reply body; for example, 512 read of 2048 is 25 percent.
 */
package com.example.link.yuejiajia.d;

/**
 * Progress of a reply body: bytes read so far of contentLength.
 */
public class ProgressEvent {

    public long contentLength;
    public long bytesRead;

    public ProgressEvent(long contentLength, long bytesRead) {
        this.contentLength = contentLength;
        this.bytesRead = bytesRead;
    }
}
