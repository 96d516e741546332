package unnamed;

// Key of the bundle that describes a logout scene.
public enum LogoutArgument {
    URL
}
