package unnamed;

// Key of the bundle that describes a search scene.
public enum SearchArgument {
    QUERY
}
