package unnamed;

/**
 * Source of the current time for the force-update rules. ForceUpdate.setClock swaps it, e.g. to
 * judge a rule's display period at another date.
 */
public interface Clock {

    Clock SYSTEM = System::currentTimeMillis;

    long currentTimeMillis();
}
