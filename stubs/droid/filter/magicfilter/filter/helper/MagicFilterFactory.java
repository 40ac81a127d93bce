package droid.filter.magicfilter.filter.helper;

// Stand-in for MagicFilter's filter factory: only remembers the current filter type.
public class MagicFilterFactory {

    private static MagicFilterType current = MagicFilterType.NONE;

    /** The current filter type. */
    public static MagicFilterType getCurrentFilterType() {
        return current;
    }

    public static void setType(MagicFilterType type) {
        current = type == null ? MagicFilterType.NONE : type;
    }
}
