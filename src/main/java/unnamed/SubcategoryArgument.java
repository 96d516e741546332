package unnamed;

// Keys of the bundle that describes a subcategory scene.
public enum SubcategoryArgument {
    TITLE,
    SUBCATEGORY
}
