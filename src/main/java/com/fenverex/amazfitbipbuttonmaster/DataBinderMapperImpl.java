/*
 * Maps layout resource ids to generated data binding classes for the thirteen layouts listed in
 * layoutIds. getDataBinder turns the layout id into a case index, checks that the root view's tag
 * is "layout/<name>_0" for that layout, and constructs the matching binding class. A wrong tag
 * throws, and an unknown layout id yields null. getLayoutId runs the inverse, from a tag back to a
 * layout id, by pairing layoutIds with layoutNames. collectDependencies adds the library's base
 * adapters mapper as the one dependency, and convertBrIdToString knows only id 0.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import bindings.ActivityMainBinding;
import bindings.ApplistBinding;
import bindings.ApplistAdapterBinding;
import bindings.BottomNavigationBinding;
import bindings.ContentMainBinding;
import bindings.DialogProgressBinding;
import app.databinding.DeviceControlBinding;
import app.databinding.AppSettingsBinding;
import app.databinding.MusicFeedbackBinding;
import app.databinding.FirstClickNoticeBinding;
import app.databinding.CommandBinding;
import app.databinding.PlaceholderBinding;
import app.databinding.DeviceItemBinding;

public class DataBinderMapperImpl extends androidx.databinding.DataBinderMapper {
    /**
     * Maps each layout resource id to a case index from 1 to 13. SparseIntArray.get returns 0 for
     * a missing key, which getDataBinder treats as no mapping.
     */
    public static final SparseIntArray layoutIds;

    static {
        // The capacity of 13 matches the thirteen puts below.
        SparseIntArray sparseIntArray = new SparseIntArray(13);
        layoutIds = sparseIntArray;
        // The order of these puts fixes each case index, and layoutNames must list the names in
        // the same order, because getLayoutId reads layoutNames[index - 1].
        sparseIntArray.put(R.layout.activity_main, 1);
        sparseIntArray.put(R.layout.applist, 2);
        sparseIntArray.put(R.layout.applist_adapter, 3);
        sparseIntArray.put(R.layout.bottom_navigation, 4);
        sparseIntArray.put(R.layout.content_main, 5);
        sparseIntArray.put(R.layout.dialog_progress, 6);
        sparseIntArray.put(R.layout.fragment_home, 7);
        sparseIntArray.put(R.layout.fragment_setting, 8);
        sparseIntArray.put(R.layout.fragment_setting_2, 9);
        sparseIntArray.put(R.layout.fragment_tips, 10);
        sparseIntArray.put(R.layout.list_command, 11);
        sparseIntArray.put(R.layout.nav_header_main, 12);
        sparseIntArray.put(R.layout.scanned_device_list, 13);
    }

    @Override
    public final List<androidx.databinding.DataBinderMapper> collectDependencies() {
        ArrayList<androidx.databinding.DataBinderMapper> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View view, int layoutId) {
        ViewDataBinding dataBinding = null;
        int index = layoutIds.get(layoutId);
        // Any index above 0 comes from the puts above, so it is between 1 and 13 and the switch
        // matches one case.
        if (index > 0) {
            Object tag = view.getTag();
            // For a known layout, an untagged view is an error rather than a null result.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (index) {
                case 1:
                    if ("layout/activity_main_0".equals(tag)) {
                        dataBinding = new ActivityMainBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
                    }
                case 2:
                    if ("layout/applist_0".equals(tag)) {
                        dataBinding = new ApplistBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for applist is invalid. Received: " + tag);
                    }
                case 3:
                    if ("layout/applist_adapter_0".equals(tag)) {
                        dataBinding = new ApplistAdapterBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for applist_adapter is invalid. Received: " + tag);
                    }
                case 4:
                    if ("layout/bottom_navigation_0".equals(tag)) {
                        dataBinding = new BottomNavigationBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for bottom_navigation is invalid. Received: " + tag);
                    }
                case 5:
                    if ("layout/content_main_0".equals(tag)) {
                        dataBinding = new ContentMainBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for content_main is invalid. Received: " + tag);
                    }
                case 6:
                    if ("layout/dialog_progress_0".equals(tag)) {
                        dataBinding = new DialogProgressBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for dialog_progress is invalid. Received: " + tag);
                    }
                case 7:
                    // fragment_home is bound by DeviceControlBinding; here, and in the cases
                    // below, the class name does not follow the layout name.
                    if ("layout/fragment_home_0".equals(tag)) {
                        dataBinding = new DeviceControlBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for fragment_home is invalid. Received: " + tag);
                    }
                case 8:
                    // fragment_setting is bound by AppSettingsBinding.
                    if ("layout/fragment_setting_0".equals(tag)) {
                        dataBinding = new AppSettingsBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
                    }
                case 9:
                    // fragment_setting_2 is bound by MusicFeedbackBinding.
                    if ("layout/fragment_setting_2_0".equals(tag)) {
                        dataBinding = new MusicFeedbackBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for fragment_setting_2 is invalid. Received: " + tag);
                    }
                case 10:
                    // fragment_tips is bound by FirstClickNoticeBinding.
                    if ("layout/fragment_tips_0".equals(tag)) {
                        dataBinding = new FirstClickNoticeBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for fragment_tips is invalid. Received: " + tag);
                    }
                case 11:
                    // list_command is bound by CommandBinding.
                    if ("layout/list_command_0".equals(tag)) {
                        dataBinding = new CommandBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for list_command is invalid. Received: " + tag);
                    }
                case 12:
                    // nav_header_main is bound by PlaceholderBinding.
                    if ("layout/nav_header_main_0".equals(tag)) {
                        dataBinding = new PlaceholderBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for nav_header_main is invalid. Received: " + tag);
                    }
                case 13:
                    // scanned_device_list is bound by DeviceItemBinding.
                    if ("layout/scanned_device_list_0".equals(tag)) {
                        dataBinding = new DeviceItemBinding(component, view);
                        break;
                    } else {
                        throw new IllegalArgumentException("The tag for scanned_device_list is invalid. Received: " + tag);
                    }
            }
            return dataBinding;
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, View[] views, int layoutId) {
        // An empty array skips the check; otherwise the first view must carry a tag when the
        // layout id is known.
        if (views.length != 0) {
            int index = layoutIds.get(layoutId);
            if (index > 0 && views[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /** Layout names in case-index order (index 1 first), for the tags "layout/<name>_0". */
    private static final String[] layoutNames = {"activity_main", "applist", "applist_adapter",
            "bottom_navigation", "content_main", "dialog_progress", "fragment_home", "fragment_setting",
            "fragment_setting_2", "fragment_tips", "list_command", "nav_header_main", "scanned_device_list"};

    @Override
    public final int getLayoutId(String tag) {
        // SparseIntArray iterates in ascending key order, not case order, so i is not the case
        // index. For example, the tag "layout/applist_0" matches at the entry whose value is 2,
        // because layoutNames[1] is "applist", and that entry's key is returned.
        for (int i = 0; i < layoutIds.size(); i++) {
            if (("layout/" + layoutNames[layoutIds.valueAt(i) - 1] + "_0").equals(tag)) {
                return layoutIds.keyAt(i);
            }
        }
        // An unknown tag, or a null one (String.equals(null) is false), returns 0.
        return 0;
    }

    /** The layouts declare no variables, so BR holds only _all (0). */
    @Override
    public final String convertBrIdToString(int localId) {
        return localId == 0 ? "_all" : null;
    }
}
