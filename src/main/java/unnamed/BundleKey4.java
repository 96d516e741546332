package unnamed;

// Keys of the bundle that describes a player scene.
public enum BundleKey4 {
    ID,
    ACTIONS
}
