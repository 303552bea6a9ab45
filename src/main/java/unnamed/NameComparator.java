package unnamed;

import easy.weather.full.InfoActivity;

import java.util.Comparator;

/**
 * Orders Language entries by code; a null code on either side compares as equal.
 */
public final class NameComparator implements Comparator {

    final InfoActivity activity;

    public NameComparator(InfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int compare(Object left, Object right) {
        Language source = (Language) left;
        Language destination = (Language) right;
        if (source.code == null || destination.code == null) {
            return 0;
        } else {
            return source.code.compareTo(destination.code);
        }
    }

}
