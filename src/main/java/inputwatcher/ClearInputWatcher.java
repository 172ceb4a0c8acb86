package inputwatcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

/**
 * Shows the clear button beside an input only while the input holds text. It registers itself on
 * the input when made and sets the button's first state from the current text.
 */
public class ClearInputWatcher implements TextWatcher {

    private final View clearView;

    public ClearInputWatcher(EditText input, View clearView) {
        this.clearView = clearView;
        input.addTextChangedListener(this);
        update(input.getText());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        update(s);
    }

    private void update(CharSequence text) {
        clearView.setVisibility(text == null || text.length() == 0 ? View.GONE : View.VISIBLE);
    }
}
