package kotlinx.coroutines.tasks;

import java.util.concurrent.Executor;

/**
 * The direct executor that task listeners of the coroutine await run on, under the shrunk name.
 */
public final class a {
    public static final Executor a = Runnable::run;

    private a() {
    }
}
