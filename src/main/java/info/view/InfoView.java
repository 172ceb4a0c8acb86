/*
 * Callbacks a web info page uses for URL handling and back navigation.
 */
package info.view;

public interface InfoView {
    boolean shouldOverrideUrl(String url);

    void goBack();
}
