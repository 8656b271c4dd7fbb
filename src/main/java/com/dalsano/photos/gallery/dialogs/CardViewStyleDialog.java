/*
 * Shows a dialog where the user picks one of five album card styles and sets whether the media
 * count and the folder path are shown. The constructor inflates the layout and fills every control
 * from AppPreferences. It then attaches a CardStyleListener to the radio group and shows the
 * dialog. onClick is bound to the OK button: it reads the controls back and writes them into the
 * same preferences. Cancel has no listener, so it closes the dialog without saving anything.
 */
package com.dalsano.photos.gallery.dialogs;

import android.app.Activity;
import android.content.DialogInterface;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.ViewIds;
import com.dalsano.photos.gallery.extensions.AppConfig;
import com.dalsano.photos.gallery.extensions.DialogHelper;
import com.dalsano.photos.gallery.helpers.AppPreferences;
import com.dalsano.photos.gallery.helpers.MediaUtils;
import com.dalsano.photos.gallery.models.CardViewStyle;
import com.dalsano.photos.gallery.views.MyAppCompatCheckbox;
import com.dalsano.photos.gallery.views.MyCompatRadioButton;
import kotlin.jvm.internal.Ref;

/**
 * Dialog used to customize Album display properties.
 */
public final class CardViewStyleDialog implements DialogInterface.OnClickListener {

    /**
     * Host activity; it supplies the layout inflater, the dialog theme and the context used to
     * show the dialog.
     */
    private final Activity activity;
    /**
     * Inflated dialog layout, stored only after every control has been set up; onClick reads the
     * user's choices back from it.
     */
    private View view;
    /**
     * Preferences object that both fills the controls and receives the saved values; getSettings
     * also reads it.
     */
    AppPreferences settings;
    private final androidx.appcompat.app.AlertDialog dialog;
    /**
     * Set as the last step of the constructor; until then onClick does nothing.
     */
    private boolean initialized;

    public CardViewStyleDialog(Activity activity) {
        this.activity = activity;
        settings = AppConfig.getPreferences(this.activity);
        View view = this.activity.getLayoutInflater().inflate(R.layout.dialog_album_card_style, null);
        ((MyAppCompatCheckbox) view.findViewById(ViewIds.show_media_count)).setChecked(
                settings.isShowMediaCount());
        ((MyAppCompatCheckbox) view.findViewById(ViewIds.show_folder_path)).setChecked(
                settings.isShowFolderPath());

        // Each of the five radio buttons gets its style from the preferences before any of them is
        // checked.
        MyCompatRadioButton radioButton = (MyCompatRadioButton) view.findViewById(
                ViewIds.radio_card_material);
        settings.applyRadioButtonStyle(radioButton);

        radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_compact);
        settings.applyRadioButtonStyle(radioButton);

        radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_flat);
        settings.applyRadioButtonStyle(radioButton);

        radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_elegant);
        settings.applyRadioButtonStyle(radioButton);

        radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_modern);
        settings.applyRadioButtonStyle(radioButton);

        // Both flags start false and are passed to the listener by reference, so the listener can
        // read and change them across its callbacks.
        Ref.BooleanRef isModernRef = new Ref.BooleanRef();
        isModernRef.element = false;
        Ref.BooleanRef themeRef = new Ref.BooleanRef();
        themeRef.element = false;
        RadioGroup radioGroup = (RadioGroup) view.findViewById(ViewIds.radio_group_card_view_style);
        // The listener is attached before the stored style is checked below, so it also receives
        // that first selection, not only later changes by the user.
        radioGroup.setOnCheckedChangeListener(new CardStyleListener(view, isModernRef,
                themeRef, this));

        // Maps the stored int to a CardViewStyle and checks the matching button; for example, a
        // stored FLAT value checks radio_card_flat. In the default branch no button is checked,
        // and onClick then leaves the saved style unchanged unless the user picks one.
        switch (CardViewStyle.Companion.fromValue(settings.getCardViewStyle())) {
            case MATERIAL:
                radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_material);
                radioButton.setChecked(true);
                break;
            case FLAT:
                radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_flat);
                radioButton.setChecked(true);
                break;

            case COMPACT:
                radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_compact);
                radioButton.setChecked(true);
                break;
            case ELEGANT:
                radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_elegant);
                radioButton.setChecked(true);
                break;
            case MODERN:
                radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_modern);
                radioButton.setChecked(true);
                break;
            default:
                break;
        }

        this.view = view;

        Activity context = this.activity;
        // The builder's theme comes from the alert dialog style in the preferences, which are
        // looked up again through the context.
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(context,
                AppConfig.getPreferences(context).getAlertDialogStyle());
        androidx.appcompat.app.AlertDialog dialog = builder
                .setPositiveButton(R.string.ok, this).setNegativeButton(
                        R.string.cancel, null).create();
        // DialogHelper gets the built dialog together with the custom view and the title; the
        // dialog field is assigned only after this call returns.
        DialogHelper.showDialog(this.activity, this.view, dialog,
                R.string.dialog_album_card_style_title);
        this.dialog = dialog;
        initialized = true;
    }

    /**
     * Static accessor that lets code holding only the dialog reach its preferences.
     */
    public static final AppPreferences getSettings(CardViewStyleDialog owner) {
        return owner.settings;
    }

    public final Activity getActivity() {
        return activity;
    }

    /**
     * Converts a string to Spanned support compat all Android versions
     *
     * @param s the string to be converted
     */
    public final Spanned toSpanned(String s) {
        // On Nougat and later the overload with flag 0 (legacy mode) is used; older versions only
        // offer the single-argument form.
        Spanned spanned;
        if (MediaUtils.isNougatOrLater()) {
            spanned = Html.fromHtml(s, 0);
        } else {
            spanned = Html.fromHtml(s);
        }
        return spanned;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Guards against a click that arrives before the constructor has finished.
        if (initialized) {
            AppPreferences settings = this.settings;
            CheckBox checkBox = (MyAppCompatCheckbox) view.findViewById(ViewIds.show_media_count);
            settings.setShowMediaCount(checkBox.isChecked());
            checkBox = (MyAppCompatCheckbox) view.findViewById(ViewIds.show_folder_path);
            settings.setShowFolderPath(checkBox.isChecked());
            // Each button is tested in turn, and a checked one overwrites the stored style; a
            // RadioGroup keeps at most one button checked, so at most one write happens.
            MyCompatRadioButton radioButton = (MyCompatRadioButton) view.findViewById(
                    ViewIds.radio_card_material);
            if (radioButton.isChecked()) {
                this.settings.setCardViewStyle(CardViewStyle.MATERIAL.getValue());
            }

            radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_flat);
            if (radioButton.isChecked()) {

                this.settings.setCardViewStyle(CardViewStyle.FLAT.getValue());
            }

            radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_compact);
            if (radioButton.isChecked()) {
                this.settings.setCardViewStyle(CardViewStyle.COMPACT.getValue());
            }

            radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_elegant);
            if (radioButton.isChecked()) {
                this.settings.setCardViewStyle(CardViewStyle.ELEGANT.getValue());
            }

            radioButton = (MyCompatRadioButton) view.findViewById(ViewIds.radio_card_modern);
            if (radioButton.isChecked()) {
                this.settings.setCardViewStyle(CardViewStyle.MODERN.getValue());
            }
            // Dismisses the dialog instance passed to the callback.
            dialog.dismiss();
        }
    }

}
