package unnamed;

/**
 * Parameter type that only tells a generated Dagger constructor apart; callers pass null.
 */
public final class RentalPlayerBuilderMarker {
    private RentalPlayerBuilderMarker() {
    }
}
