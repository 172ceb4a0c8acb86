package repository;

/**
 * Region-dependent data that must be fetched again once the user picks another region.
 */
public interface RegionDataSource {

    void invalidate();
}
