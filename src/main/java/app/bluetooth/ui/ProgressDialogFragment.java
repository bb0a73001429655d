package app.bluetooth.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.databinding.ViewDataBinding;

import app.databinding.DialogProgressBinding;

public final class ProgressDialogFragment extends androidx.fragment.app.n_2 {

        @Override
        public final Dialog R() {
            Dialog dialog = new Dialog(L());
            DialogProgressBinding binding = (DialogProgressBinding) ViewDataBinding.B(LayoutInflater.from(M()),
                    com.fenverex.amazfitbipbuttonmaster.R.layout.dialog_progress);
            Bundle args = this.u;
            // With no arguments the text is "Waiting..."; with arguments lacking "message" it is
            // "Wait...".
            String msg = args != null ? args.getString("message", "Wait...") : "Waiting...";
            binding.messageView.setText(msg);
            dialog.setContentView(binding.Q);
            // Neither back nor an outside touch closes it, so the owner must dismiss it.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            return dialog;
        }
    }
