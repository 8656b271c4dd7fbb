/*
 * The title resource travels in the fragment's arguments, which Android keeps when it recreates
 * the fragment. onCreateDialog reads the title back and wraps a spinning progress bar in the
 * dialog.
 */
package com.dalsano.photos.gallery.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dalsano.photos.gallery.R
import com.dalsano.photos.gallery.extensions.config

// Indeterminate, not cancelable "processing" dialog held by the file tasks while they run.
class ProcessingDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Set on the fragment, so back presses and outside taps cannot close the dialog.
        isCancelable = false
        return AlertDialog.Builder(requireActivity(), requireActivity().config.dialogStyle)
                .setTitle(arguments?.getInt(TITLE) ?: R.string.processing)
                .setView(ProgressBar(requireActivity()).apply { isIndeterminate = true })
                .create()
    }

    companion object {
        private const val TITLE = "title"

        /**
         * Lets Java callers call newInstance as a static method.
         */
        @JvmStatic
        fun newInstance(titleId: Int) = ProcessingDialogFragment().apply { arguments = Bundle().apply { putInt(TITLE, titleId) } }
    }
}
