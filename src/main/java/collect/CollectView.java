/*
 * Contract for a screen set up from a View, Bundle and Context, holding a reference string.
 */
package collect;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface CollectView {

    void setupView(View rootView, Bundle savedInstanceState, Context context);

    void showError(String message);

    void close();

    String getReference();

    void setReference(String reference);
}
