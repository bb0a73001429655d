package com.fenverex.amazfitbipbuttonmaster;

public final class LaunchAppSelectedAdapter extends f7.f_2 implements e7.l_2 {
    public LaunchAppSelectedAdapter(Object obj) {
        super(1, obj, HomeFragment.class, "onLaunchAppSelected", "onLaunchAppSelected(Lcom/fenverex/amazfitbipbuttonmaster/ButtonFunctionManager$CmdAction;)V");
    }

    @Override // e7.l_2
    public final Object e(Object obj) {
        HomeFragment homeFragment = (HomeFragment) this.q;
        int ignored = HomeFragment.defaultValue;
        // The selected action is never read; choosing this command only requests the overlay
        // permission.
        homeFragment.requestOverlayPermission();
        return w6.g_2.a;
    }
}
