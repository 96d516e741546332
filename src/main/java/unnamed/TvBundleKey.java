package unnamed;

// Keys of the bundles that describe the TV rows.
public enum TvBundleKey {
    TITLE
}
