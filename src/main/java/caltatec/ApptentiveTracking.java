package caltatec;

/**
 * In-app feedback events of the service selection screen.
 */
public interface ApptentiveTracking {
    void trackOutwardTrainSelected();

    void trackReturnTrainSelected();
}
