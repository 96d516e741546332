package unnamed;

/**
 * Settings of one analytics Logger: whether it logs at all, whether it logs screen views by
 * itself (ScreenViewTracker) and whether those carry the opening link's campaign.
 */
public class LoggerConfig {
    public boolean enabled = true;
    public boolean autoScreenView = false;
    public boolean campaignTracking = false;
}
