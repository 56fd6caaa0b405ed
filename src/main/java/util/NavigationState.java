package util;

/**
 * selectedGuide starts at 0, which the description screen cannot show.
 */
public final class NavigationState {

    /** The entry the description screen shows: guides 1 to 8, and 9 for subscriptions. */
    public static int selectedGuide;
}
