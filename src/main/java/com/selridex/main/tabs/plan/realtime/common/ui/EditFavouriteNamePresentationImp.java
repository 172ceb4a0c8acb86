/*
 * Builds the dialog in which the user names a favourite and passes the trimmed name to a
 * ChangeJourneyAction when OK is pressed. Before createDialog, callers must call setFavourite, set
 * preferencesManager and call bindViews on the dialog's content view, because createDialog reads
 * the favourite and the bound EditText. The field starts with the favourite's custom name, its id,
 * or empty with the id as hint when setUseIdAsHint(true) was called. Whenever the field is
 * emptied, the id returns as the hint.
 */
package com.selridex.main.tabs.plan.realtime.common.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ContextThemeWrapper;

import app.alerts.ErrorAlertsKt;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.avantiwestcoast.R;
import com.selridex.app.persistence.Favourite;
import com.selridex.app.persistence.PreferencesManager;

import kotlin.Unit;

import presentation.ChangeJourneyAction;

public class EditFavouriteNamePresentationImp {
    @BindView(R.id.nameFavouriteStop)
    EditText editText;

    private ChangeJourneyAction listener;
    private Favourite favourite;
    private boolean useIdAsHint;

    private Context context;
    PreferencesManager preferencesManager;

    public EditFavouriteNamePresentationImp(Context context, ChangeJourneyAction listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Clicking the field clears it only when the favourite's id is not saved as a favourite yet,
     * so a new favourite starts from a blank name while an existing one keeps its text for
     * editing.
     */
    private void clearTextIfNotFavourite(View v) {
        String favouriteId = favourite.getId();
        if (!preferencesManager.isFavourite(favouriteId)) {
            editText.setText("");
        }
    }

    public AlertDialog createDialog(View view, ContextThemeWrapper activity) {
        // The OK button is given saveFavouriteName as its action.
        AlertDialog.Builder dialogBuilder = ErrorAlertsKt.createAlertDialogBuilder(
                activity,
                null,
                R.string.dialog_favourite_stops_title,
                null,
                null,
                null,
                null,
                android.R.string.ok,
                this::saveFavouriteName,
                null,
                null, null, null, null, null,
                true,
                null,
                false);

        dialogBuilder.setView(view);
        final AlertDialog dialog = dialogBuilder.create();

        //set up the ui
        if (useIdAsHint) {
            editText.setHint(favourite.getId());
        } else if (TextUtils.isEmpty(favourite.getCustomName())) {
            editText.setText(favourite.getId());
        } else {
            editText.setText(favourite.getCustomName());
        }
        editText.setOnClickListener(v -> clearTextIfNotFavourite(v));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes a name of only spaces count as empty, so the id hint comes back;
                // the typed text itself is not changed here.
                String searchString = s.toString().trim();
                if (TextUtils.isEmpty(searchString)) {
                    editText.setHint(favourite.getId());
                }
            }
        });
        // Moves the cursor to the end of any prefilled text.
        editText.setSelection(editText.length());

        return dialog;
    }

    private Unit saveFavouriteName() {
        // The name is trimmed, so leading and trailing spaces never reach the listener; an empty
        // field passes an empty string.
        listener.setFavouriteName(editText.getText().toString().trim());
        return null;
    }

    public void bindViews(View view, ContextThemeWrapper activity) {
        ButterKnife.bind(this, view);
    }

    public void setFavourite(Favourite favourite) {
        this.favourite = favourite;
    }

    public void setUseIdAsHint(boolean useIdAsHint) {
        this.useIdAsHint = useIdAsHint;
    }
}
