package app.bluetooth.ui;

import android.content.DialogInterface;

/**
 * 아무 동작도 하지 않는 다이얼로그 버튼 리스너 (다이얼로그만 닫힌다).
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    /**
     * Leaves closing to the dialog's default handling of a button click.
     */
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Do nothing
    }
}
