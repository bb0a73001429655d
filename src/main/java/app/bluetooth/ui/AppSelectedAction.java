package app.bluetooth.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.ArrayAdapter;

import com.fenverex.amazfitbipbuttonmaster.SettingFragment;

/**
 * 앱 선택 다이얼로그 콜백 — 선택된 앱 정보를 슬롯별로 저장한다.
 *
 * <p>선택 완료 시 "AppLaunch" SharedPreferences 와 드롭다운 데이터 소스({@link AppEntry}) 를 함께 갱신한다.
 */
public final class AppSelectedAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final SettingFragment fragment;
    public final AppEntry entry;
    public final ArrayAdapter<AppEntry> adapter;

    public AppSelectedAction(SettingFragment fragment, AppEntry entry, ArrayAdapter<AppEntry> adapter) {
        super(1);
        this.fragment = fragment;
        this.entry = entry;
        this.adapter = adapter;
    }

    @Override
    public final Object invoke(Object p) {
        // 선택된 앱 정보를 슬롯 번호별 키로 영속
        AppLaunchHelper.AppData appData = (AppLaunchHelper.AppData) p;
        Context context = fragment.requireContext();
        AppEntry entry = this.entry;
        int index = entry.index;
        String name = appData.label;
        String packageName = appData.packageName;
        String className = appData.className;
        SharedPreferences.Editor editor = context.getSharedPreferences("AppLaunch", Context.MODE_PRIVATE).edit();
        // Keys carry the slot number, e.g. slot 3 writes name_3, packageName_3 and className_3.
        editor.putString("name_" + index, name);
        editor.putString("packageName_" + index, packageName);
        editor.putString("className_" + index, className);
        editor.apply();
        // 드롭다운 데이터 소스 갱신
        entry.name = name;
        adapter.notifyDataSetChanged();
        return kotlin.Unit.INSTANCE;
    }
}
