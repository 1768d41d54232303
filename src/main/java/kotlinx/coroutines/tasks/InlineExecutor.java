package kotlinx.coroutines.tasks;

import java.util.concurrent.Executor;

/**
 * The direct executor that task listeners of the coroutine await run on, under the shrunk name.
 */
public final class InlineExecutor {
    public static final Executor INSTANCE = Runnable::run;

    private InlineExecutor() {
    }
}
