package unnamed;

/**
 * Checks of analytics event arguments.
 */
public final class Validator {

    /** Whether an event action is one of item analysis ("item_..."), which carries item fields. */
    public static boolean isItemAction(String action) {
        return action != null && action.startsWith("item_");
    }
}
