package reordercontract;

import java.util.List;

/**
 * The screen behind a reorder list: it shows the places, stores each move and closes.
 */
public interface ReorderController {

    void displayPlaces(List items);

    void onPlaceMoved(int fromPosition, int toPosition);

    void close();
}
