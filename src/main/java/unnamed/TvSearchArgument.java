package unnamed;

// Key of the bundle that describes a TV search scene.
public enum TvSearchArgument {
    QUERY
}
