package unnamed;

// Keys of the bundle that describes a login scene.
public enum LoginArgument {
    URL,
    METHOD,
    DLTOKEN,
    SNONCE,
    TRIGGER
}
