package app.base;

import android.content.Context;

/**
 * A screen's own Context: BaseViewModule hands it out unchanged as the Context of the screen's
 * graph.
 */
public abstract class ViewContext extends Context {
}
