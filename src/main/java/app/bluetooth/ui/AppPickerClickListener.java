package app.bluetooth.ui;

import android.view.View;
import android.widget.ArrayAdapter;

import app.databinding.BaseSettingsBinding;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import com.fenverex.amazfitbipbuttonmaster.SettingFragment;

/**
 * 앱 버튼 피커 클릭 리스너.
 *
 * <p>드롭다운에서 선택된 슬롯에 실행할 앱을 고르는 목록 다이얼로그를 코루틴으로 띄운다.
 * 앱 선택 후 드롭다운 갱신에 쓰이는 어댑터를 생성자 필드로 보존한다.
 */
public final class AppPickerClickListener implements View.OnClickListener {

    public final SettingFragment fragment;
    /** 앱 선택 완료 후 드롭다운 UI 갱신에 사용되는 어댑터 */
    public final ArrayAdapter<AppEntry> appAdapter;

    public AppPickerClickListener(SettingFragment fragment, ArrayAdapter<AppEntry> appAdapter) {
        this.fragment = fragment;
        this.appAdapter = appAdapter;
    }

    @Override
    public final void onClick(View view) {
        SettingFragment f = fragment;
        ArrayAdapter<AppEntry> spnAppAdapter = appAdapter;

        // 현재 드롭다운에서 선택된 슬롯(AppEntry) 추출
        BaseSettingsBinding b = f.binding;
        AppEntry appEntry = null;
        Object o = b.secondSpinner.getSelectedItem();
        if (o instanceof AppEntry) {
            appEntry = (AppEntry) o;
        }
        // Nothing happens if the spinner has no selection or holds an item that is not an
        // AppEntry.
        if (appEntry == null) return;

        // 앱 목록 다이얼로그를 띄우는 코루틴 시작 — 선택한 앱은 해당 슬롯에 저장
        androidx.fragment.app.FragmentActivity activity = f.requireActivity();
        // The callback keeps the slot and the adapter so the dropdown label can be refreshed after
        // a pick.
        AppSelectedAction onSelected = new AppSelectedAction(f, appEntry, spnAppAdapter);
        CoroutineScope scope = AppLaunchHelper.INSTANCE.getScope();
        AppLaunchHelper.ShowAppListCoroutine block = new AppLaunchHelper.ShowAppListCoroutine(activity, onSelected);
        // When the combined context is not the default dispatcher and has no entry under that key,
        // the default dispatcher is added; otherwise it is used as is.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> block.invoke(c));
    }
}
