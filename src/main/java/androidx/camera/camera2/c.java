/*
 * Ends a task chain with -1, whatever the task returned and whether it failed.
 */
package androidx.camera.camera2;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public final class c implements Continuation {
    public final int a;

    public c(int i) {
        this.a = i;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return -1;
    }
}
