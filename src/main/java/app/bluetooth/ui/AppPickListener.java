/*
 * Passes the app at the tapped row's index in the list to the selection callback.
 */
package app.bluetooth.ui;

import android.view.View;
import android.widget.AdapterView;

import java.util.ArrayList;

public final class AppPickListener implements AdapterView.OnItemClickListener {
    public final kotlin.jvm.functions.Function1 onSelect;
    public final ArrayList apps;

    public AppPickListener(AppSelectListener onSelect, ArrayList apps) {
        this.onSelect = onSelect;
        this.apps = apps;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id) {
        kotlin.jvm.functions.Function1 callback = onSelect;
        // Row position indexes apps directly, so the adapter must show the list in the same order;
        // a position past its end throws.
        Object app = apps.get(position);
        callback.invoke(app);
    }
}
