package common.title;

/**
 * Implemented by screens that can report their own title as a string.
 */
public interface TitledScreen {

    /**
     * Get the title of this screen
     * @return the title
     */
    String getTitle();
}
