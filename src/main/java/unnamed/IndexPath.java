package unnamed;

// Where an adapter position of the old player list falls: its module, whether it is the module's
// header row, and its index within the module.
public final class IndexPath {
    private final boolean header;
    private final int module;
    private final int index;

    public IndexPath(boolean header, int module, int index) {
        this.header = header;
        this.module = module;
        this.index = index;
    }

    public boolean isHeader() {
        return header;
    }

    public int getModule() {
        return module;
    }

    public int getIndex() {
        return index;
    }
}
