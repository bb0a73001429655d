package app.bluetooth.ui;

import android.view.View;
import android.widget.ArrayAdapter;

import app.databinding.BaseSettingsBinding;
import coroutines.d1_2;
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
        androidx.fragment.app.w_2 activity = f.L();
        // The callback keeps the slot and the adapter so the dropdown label can be refreshed after
        // a pick.
        AppSelectedAction onSelected = new AppSelectedAction(f, appEntry, spnAppAdapter);
        p7.c_2 scope = AppLaunchHelper.scope;
        ShowAppListCoroutine block = new ShowAppListCoroutine(activity, onSelected, null);
        y6.f_2 context = m7.q.a(scope.p, y6.g_2.p, true);
        q7.c_2 defaultDispatcher = m7.g0_2.a;
        // When the combined context is not the default dispatcher and has no entry under that key,
        // the default dispatcher is added; otherwise it is used as is.
        y6.f_2 launchContext = context != defaultDispatcher && context.a(y6.e_2.a_2.p) == null
                ? context.o(defaultDispatcher) : context;
        m7.a_2<w6.g_2> job = new d1_2(launchContext, true);
        job.W(1, job, block);
    }
}
