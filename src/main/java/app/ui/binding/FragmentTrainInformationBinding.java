/*
 * Binds the train-information layout, whose root holds a ComposeView and a Toolbar, to final
 * fields; inflate inflates and optionally attaches it, then calls bind, which looks up both
 * children and throws if either is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.avantiwestcoast.R;

public final class FragmentTrainInformationBinding implements androidx.viewbinding.ViewBinding {
    /**
     * The same object as rootView: bind passes the cast root for both.
     */
    public final ConstraintLayout rootLayout;
    private final ConstraintLayout rootView;
    public final ComposeView braleRiaComposable;
    public final Toolbar braleRiaToolbar;

    private FragmentTrainInformationBinding(ConstraintLayout rootView, ComposeView braleRiaComposable, ConstraintLayout rootLayout, Toolbar braleRiaToolbar) {
        this.rootView = rootView;
        this.braleRiaComposable = braleRiaComposable;
        this.rootLayout = rootLayout;
        this.braleRiaToolbar = braleRiaToolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static FragmentTrainInformationBinding inflate(LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no parent-built layout parameters and is never
        // attached.
        return inflate(inflater, null, false);
    }

    public static FragmentTrainInformationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_train_information, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentTrainInformationBinding bind(View rootView) {
        int i = R.id.braleRiaComposable;
        ComposeView composeView = (ComposeView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i);
        if (composeView != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            int i2 = R.id.braleRiaToolbar;
            Toolbar toolbar = (Toolbar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, i2);
            if (toolbar != null) {
                return new FragmentTrainInformationBinding((ConstraintLayout) rootView, composeView, constraintLayout, toolbar);
            }
            // Moving i to the toolbar id makes the exception name the toolbar rather than the
            // ComposeView.
            i = i2;
        }
        // When the ComposeView is missing, i still holds its id, so the message names it.
        String resourceName = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
