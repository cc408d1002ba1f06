/*
 * Two Robolectric tests on the completion sources handed to y and w. With a limit of 20000,
 * reading 20000 bytes completes the task with an equal array, while 20001 bytes throw
 * IndexOutOfBoundsException and leave the task incomplete. onFailure completes the task with an
 * f_2 whose cause is the very IOException passed in.
 */
package com.google.firebase.f;

import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

@RunWith(RobolectricTestRunner.class)
public class StorageTaskTest {

    @Test
    public void readsUpToTheLimitAndFailsPastIt() throws IOException {
        TaskCompletionSource<byte[]> read = new TaskCompletionSource<>();
        byte[] bytes = new byte[20000];
        // A nonzero last byte makes the array comparison prove the byte at the limit was copied,
        // not left at zero.
        bytes[19999] = 7;
        new y(new g_2(), 20000, read).a(new m(), new ByteArrayInputStream(bytes));
        assertArrayEquals(bytes, read.getTask().getResult());

        TaskCompletionSource<byte[]> tooLong = new TaskCompletionSource<>();
        try {
            // One byte past the limit, so this call must throw before the task completes.
            new y(new g_2(), 20000, tooLong).a(new m(), new ByteArrayInputStream(new byte[20001]));
            fail();
        } catch (IndexOutOfBoundsException expected) {
            assertFalse(tooLong.getTask().isComplete());
        }
    }

    @Test
    public void failureBecomesTheStorageException() {
        TaskCompletionSource<byte[]> read = new TaskCompletionSource<>();
        IOException cause = new IOException("gone");
        new w(new g_2(), read).onFailure(cause);
        assertSame(cause, read.getTask().getException().getCause());
        assertEquals(f_2.class, read.getTask().getException().getClass());
    }
}
