/*
 * Turns a failure reported to this listener into the exception built by f_2.a and fails the
 * pending task source with it, so the waiting task ends with that exception.
 */
package com.google.firebase.f;

import android.support.annotation.NonNull;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

final class w implements OnFailureListener {
    private final TaskCompletionSource a;

    w(g_2 parent, TaskCompletionSource completer) {
        this.a = completer;
    }

    @Override
    public final void onFailure(@NonNull Exception e) {
        f_2 storageException = f_2.a(e, 0);
        this.a.setException(storageException);
    }
}
