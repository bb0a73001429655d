/*
 * Builds a blocking progress dialog from the dialog_progress layout, showing a message taken from
 * the "message" argument.
 */
package app.bluetooth.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import bindings.DialogProgressBinding;

public final class ProgressDialogFragment extends androidx.fragment.app.DialogFragment {

        @Override
        public final Dialog onCreateDialog(Bundle savedInstanceState) {
            Dialog dialog = new Dialog(requireActivity());
            DialogProgressBinding binding = (DialogProgressBinding) DataBindingUtil.inflate(LayoutInflater.from(requireContext()),
                    com.fenverex.amazfitbipbuttonmaster.R.layout.dialog_progress, null, false);
            Bundle args = getArguments();
            // Two fallbacks: arguments without a "message" key give "Wait...", while no arguments
            // at all give "Waiting...".
            String msg = args != null ? args.getString("message", "Wait...") : "Waiting...";
            binding.messageView.setText(msg);
            dialog.setContentView(binding.getRoot());
            // The back key and touches outside are turned off for the dialog itself, so it stays
            // up until code dismisses it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
