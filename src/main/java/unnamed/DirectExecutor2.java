/*
 * Exposes one shared Executor instance through a static field, so callers reuse it instead of
 * creating their own.
 */
package unnamed;

import java.util.concurrent.Executor;

public final class DirectExecutor2 implements Executor {
   public static final DirectExecutor2 DIRECT_EXECUTOR = new DirectExecutor2();

   @Override
   public final void execute(Runnable runnable) {
   }
}
