package unnamed;

/**
 * One buffered custom log as the sender sends it.
 */
public class LogEventData extends AbstractLogData {
}
