/*
 * Fixed list of filter types for the picker; when passed to FilterAdapter, an entry's index is the
 * position that adapter reports on a tap.
 */
package cam.zcamera.beauty.magic.helper;

import droid.filter.magicfilter.filter.helper.MagicFilterType;

/**
 * The filters offered to the user, in the order shown; the first leaves a photo as it is.
 */
public class FilterTypeHelper {

    public static final MagicFilterType[] filterTypes = {
            MagicFilterType.NONE,
            MagicFilterType.GRAYSCALE,
            MagicFilterType.SEPIA,
            MagicFilterType.INVERT,
            MagicFilterType.WARM,
            MagicFilterType.COOL
    };
}
