/*
 * Created through newInstance, which stores the title in the fragment arguments. onCreateDialog
 * builds a non-cancelable alert around the dialog_progress layout. updateProgress writes into that
 * dialog's views. The listener set with setCancelListener hears about every dismissal, whether it
 * comes from backPressed or elsewhere.
 */
package com.dalsano.photos.gallery.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.dalsano.photos.gallery.R;
import com.dalsano.photos.gallery.extensions.AppConfig;

/**
 * Determinate progress of copy, move, delete and vault tasks. The tasks write progress_bar and the
 * two texts directly; the stop button asks the listener to confirm, and dismissing tells it.
 */
public class ProgressDialogFragment extends DialogFragment {
    /**
     * Lets callers write ProgressDialogFragment.Companion.newInstance; it only forwards to the
     * static method.
     */
    public static final Companion Companion = new Companion();
    /**
     * May stay null; onDismiss checks it before calling.
     */
    private ProgressDialogListener listener;

    public interface ProgressDialogListener {
        void onDismiss();

        /**
         * This default does nothing, so a listener needs to implement only onDismiss.
         */
        default void onConfirm() {
        }
    }

    public static final class Companion {
        public ProgressDialogFragment newInstance(int titleId) {
            return ProgressDialogFragment.newInstance(titleId);
        }
    }

    public static ProgressDialogFragment newInstance(int titleId) {
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        Bundle args = new Bundle();
        args.putInt("title", titleId);
        fragment.setArguments(args);
        return fragment;
    }

    public final ProgressDialogListener getListener() {
        return listener;
    }

    public final void setCancelListener(ProgressDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Back presses and outside taps do not close the dialog; only code can.
        setCancelable(false);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_progress, null);
        return new AlertDialog.Builder(requireActivity(), AppConfig.getConfig(requireActivity()).getDialogStyle())
                .setTitle(requireArguments().getInt("title"))
                .setView(view)
                .setNegativeButton(R.string.cancel, new ConfirmDialogListener(this))
                .create();
    }

    public final void updateProgress(int progress) {
        // getDialog is null before onCreateDialog and after the dialog is destroyed, so updates at
        // those times are dropped. Otherwise 42 sets the bar to 42 and the text to 42%.
        Dialog dialog = getDialog();
        if (dialog != null) {
            ((ProgressBar) dialog.findViewById(R.id.progress_bar)).setProgress(progress);
            ((TextView) dialog.findViewById(R.id.progress_text_percent)).setText(progress + "%");
        }
    }

    public final void backPressed() {
        // dismissAllowingStateLoss still works after the activity has saved its state, where plain
        // dismiss would throw.
        dismissAllowingStateLoss();
    }

    @Override
    public void onDismiss(android.content.DialogInterface dialog) {
        // super runs first, so the fragment finishes its own dismissal before the listener reacts.
        super.onDismiss(dialog);
        if (listener != null) {
            listener.onDismiss();
        }
    }
}
