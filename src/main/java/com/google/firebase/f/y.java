/*
 * Reads a whole input stream into memory in 16 KB chunks and completes the task with the byte
 * array it built. A byte limit stops oversized reads, and the stream is closed however reading
 * ends.
 */
package com.google.firebase.f;

import android.util.Log;

import com.google.android.gms.tasks.TaskCompletionSource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

final class y implements l {
    /**
     * The largest total number of bytes allowed. Reading more makes the read fail.
     */
    private final long b;
    private final TaskCompletionSource a;

    y(g_2 parent, long maxReadBytes, TaskCompletionSource taskSource) {
        this.b = maxReadBytes;
        this.a = taskSource;
    }

    @Override
    public final void a(m itemBeingRead, InputStream stream) throws IOException {
        try {
            ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
            byte[] smallBuffer = new byte[16384];
            int numRead = 0;
            while (true) {
                int bytesRead = stream.read(smallBuffer, 0, smallBuffer.length);
                if (bytesRead == -1) {
                    break;
                }
                // With a limit of 20000, a first chunk of 16384 passes. A second chunk of 16384
                // makes the total 32768, which throws before that chunk is written.
                numRead += bytesRead;
                // Stop once the total exceeds the allowed buffer size
                if (numRead > this.b) {
                    Log.e("StorageReference", "the maximum allowed buffer size was exceeded.");
                    throw new IndexOutOfBoundsException("the maximum allowed buffer size was exceeded.");
                }
                byteBuffer.write(smallBuffer, 0, bytesRead);
            }
            byteBuffer.flush();
            this.a.setResult(byteBuffer.toByteArray());
        } finally {
            // This runs even when a read or the limit check throws. In that case the exception
            // propagates and the task is not completed here.
            stream.close();
        }
    }
}
