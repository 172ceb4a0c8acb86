package viewcontract;

/**
 * The favourite star of a real-time board as its screen drives it. (base.BaseView and
 * app.views.BaseView are this interface.)
 */
public interface BaseView {
    void setFavourite(boolean favourite);
}
