package droid.filter.magicfilter;

import droid.filter.magicfilter.filter.helper.MagicFilterFactory;
import droid.filter.magicfilter.filter.helper.MagicFilterType;
import droid.filter.magicfilter.widget.MagicImageView;

// Stand-in for MagicFilter's engine (not served here): a singleton setting the current filter type.
public class MagicEngine {

    private static MagicEngine instance;

    /** The engine made by the Builder, or a new one if none was built yet. */
    public static MagicEngine getInstance() {
        if (instance == null) {
            instance = new MagicEngine();
        }
        return instance;
    }

    /** Sets the current filter type. */
    public void setFilter(MagicFilterType type) {
        MagicFilterFactory.setType(type);
    }

    public static class Builder {

        /** Builds the engine for the view, which renders itself, and makes it the instance. */
        public MagicEngine build(MagicImageView view) {
            // The view is ignored here; the library's engine keeps it and applies filters to it.
            instance = new MagicEngine();
            return instance;
        }
    }
}
