package unnamed;

// Keys of the bundles that describe the list scenes.
public enum BundleKey {
    TITLE,
    CATEGORY,
    FILTER
}
