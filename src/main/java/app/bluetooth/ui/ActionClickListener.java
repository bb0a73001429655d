package app.bluetooth.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.fenverex.amazfitbipbuttonmaster.HomeFragment;
import com.fenverex.amazfitbipbuttonmaster.MainActivity;

/**
 * 두 가지 다이얼로그 버튼 동작을 하나로 묶은 리스너. {@link #kind} 로 분기한다.
 *
 * <ul>
 *   <li>kind 0 — {@link #target} 은 HomeFragment: 폴더 선택기를 띄운다.</li>
 *   <li>그 외 — {@link #target} 은 MainActivity: 앱 설정 화면으로 이동 후 종료한다.</li>
 * </ul>
 */
public final class ActionClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object target; // HomeFragment(kind0) 또는 MainActivity(그 외)

    public ActionClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // target must match kind; a mismatched pair fails with ClassCastException at the cast.
        switch (this.kind) {
            case 0: {
                // 폴더 선택 런처는 Fragment 가 붙은 MainActivity 의 것을 사용
                HomeFragment fragment = (HomeFragment) this.target;
                MainActivity activity = fragment.getActivity() instanceof MainActivity
                        ? (MainActivity) fragment.getActivity() : null;
                // If the fragment is detached, the folder picker is not shown and no error is
                // raised.
                if (activity != null) {
                    Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    activity.folderPickerLauncher.launch(intent);
                }
                break;
            }
            default: { // 앱 설정 화면 이동 — target=Activity
                MainActivity activity = (MainActivity) this.target;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                activity.startActivity(intent);
                // The activity finishes once settings open, so returning from there does not come
                // back to this screen.
                activity.finish();
                break;
            }
        }
    }
}
