package droid.filter.magicfilter;

import droid.filter.magicfilter.filter.helper.MagicFilterFactory;
import droid.filter.magicfilter.filter.helper.MagicFilterType;
import droid.filter.magicfilter.widget.MagicImageView;

// Stand-in for MagicFilter's engine (not served here): a singleton holding the view and setting the current filter type.
public class MagicEngine {

    private static MagicEngine instance;

    private final MagicImageView view;

    private MagicEngine(MagicImageView view) {
        this.view = view;
    }

    /** The engine made by the Builder, or one with no view if none was built yet. */
    public static MagicEngine a() {
        if (instance == null) {
            instance = new MagicEngine(null);
        }
        return instance;
    }

    /** Sets the current filter type. */
    public void a(MagicFilterType type) {
        MagicFilterFactory.setType(type);
    }

    public static class Builder {

        /** Builds the engine bound to the view and makes it the instance. */
        public MagicEngine a(MagicImageView view) {
            instance = new MagicEngine(view);
            return instance;
        }
    }
}
