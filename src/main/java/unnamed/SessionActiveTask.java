package unnamed;

/**
 * A screen of the session came to the front; the first one opens the session and counts the
 * user.
 */
public class SessionActiveTask implements Runnable {
    private final UserCountStore store;
    private final String type;
    private final String subType;

    public SessionActiveTask(UserCountStore store, String type, String subType) {
        this.store = store;
        this.type = type;
        this.subType = subType;
    }

    @Override
    public void run() {
        try {
            if (store.session(type, subType).beginScreen() > 0) {
                new UserCountLogTask(store, type, subType, null).run();
            }
        } catch (Exception e) {
            AnalyticsUtils.logException("SessionActiveTask", e);
        }
    }
}
