package demopage.controller;

/**
 * What a demo page's buttons ask of the screen that shows it: confirm the demo or skip it.
 */
public interface DemoPageController {
    void onConfirm();

    void onSkip();
}
