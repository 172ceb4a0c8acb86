package reorderui;

/**
 * An adapter whose rows can be dragged to another position.
 */
public interface ItemTouchAdapter {

    /** Moves the row at fromPosition to toPosition; true when the move was made. */
    boolean onItemMove(int fromPosition, int toPosition);
}
