package reorderui;

/**
 * A row that can be dragged: highlighted while it is picked up, cleared when it is dropped.
 */
public interface ItemTouchViewHolder {

    void onItemSelected();

    void onItemClear();
}
