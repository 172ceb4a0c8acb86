package plan.callingpoint.view;

import jalnerel.BusCallingPointView;

/**
 * The bus calling points screen as its interactor sees it: the loaded bus service or the load
 * error (the BusCallingPointView calls), under the name the calling-points module binds.
 */
public interface BusCallingPointsView extends BusCallingPointView {
}
