package androidx.arch.core.executor;

import java.util.concurrent.Executor;

/**
 * Merged-lambda Executor: case 1 runs the task at once on the calling thread.
 */
public final class a implements Executor {
    public final int a;

    public a(int type) {
        this.a = type;
    }

    @Override
    public final void execute(Runnable command) {
        command.run();
    }
}
