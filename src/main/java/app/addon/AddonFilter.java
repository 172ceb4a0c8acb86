package app.addon;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AddonFilter {

    /**
     * Keeps, in iteration order, the elements that pass every predicate. With no predicates
     * everything is kept; an empty input gives an empty list.
     */
    public static <T, U> List<T> filter(Collection<T> toFilter, Predicate<U>... predicates) {
        List<T> filteredList = new ArrayList<T>();
        // Evaluate pass of the predicate
        boolean pass;
        for (T t : toFilter) {
            pass = true;
            for (Predicate<U> predicate : predicates) {
                // If one fails we don't need to search for more. Just stop the loop.
                if (!predicate.apply((U) t)) {
                    pass = false;
                    break;
                }
            }
            if (pass) {
                // Add it only if every predicate passed
                filteredList.add(t);
            }
        }
        return filteredList;
    }

    public interface Predicate<U> {
        boolean apply(U test);
    }
}
