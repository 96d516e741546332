package unnamed;

// Row types of a schedule list: the wide lead card and the regular cards.
public enum ItemViewType {
    WIDE,
    CARD
}
