package unnamed;

// Key of the bundle that describes a feature scene.
public enum FeatureArgs {
    CATEGORY
}
