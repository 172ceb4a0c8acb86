package more;

/**
 * Opens the screens the More menu lists.
 */
public interface MoreHost {

    void openCarParking();

    void openInfo();

    void openSettings();
}
