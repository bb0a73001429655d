/*
 * Help screen that only inflates the fragment_tips layout, with no listeners or state.
 */
package app.bluetooth.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fenverex.amazfitbipbuttonmaster.R;

/**
 * 팁 화면 — fragment_tips 레이아웃을 그대로 표시한다.
 */
public final class TipsFragment extends androidx.fragment.app.Fragment {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_tips, container, false);
    }
}
