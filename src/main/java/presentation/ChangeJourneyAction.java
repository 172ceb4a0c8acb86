package presentation;

/**
 * Receives the name the traveller gives a favourite stop in the rename dialog.
 */
public interface ChangeJourneyAction {
    void setFavouriteName(String name);
}
