package unnamed;

/**
 * When the process started, as seen by CustomLogActivityLifecycleContentProvider, which the
 * system creates before the Application.
 */
public final class StartupTimer {
    public static boolean enabled = true;
    public static long startTime = 0;
}
