package unnamed;

/**
 * Holds the map field schema of the full runtime, if present, and a fallback schema.
 */
public final class ProtoSchemas {

    /**
     * Null when the class cannot be loaded or instantiated.
     */
    public static final com.google.protobuf.n FULL_SCHEMA = loadSchemaForFullRuntime();
    public static final com.google.protobuf.n LITE_SCHEMA = new com.google.protobuf.o();

    private static com.google.protobuf.n loadSchemaForFullRuntime() {
        try {
            Class<?> clazz = Class.forName(MAP_FIELD_SCHEMA_FULL);
            return (com.google.protobuf.n) clazz.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Usable by FULL_SCHEMA's initializer despite being declared later, because this String is a
     * compile-time constant.
     */
    private static final String MAP_FIELD_SCHEMA_FULL = "com.google.protobuf.MapFieldSchemaFull";
}
