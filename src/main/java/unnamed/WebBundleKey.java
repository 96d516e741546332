package unnamed;

// Key of the bundle that describes a web scene.
public enum WebBundleKey {
    URL
}
