/*
 * Wraps HomeFragment as a Kotlin one-argument function for the command list; invoke ignores its
 * argument, asks the fragment for overlay permission and returns Unit.
 */
package com.fenverex.amazfitbipbuttonmaster;

public final class LaunchAppSelectedAdapter extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public LaunchAppSelectedAdapter(Object obj) {
        super(1, obj, HomeFragment.class, "onLaunchAppSelected", "onLaunchAppSelected(Lcom/fenverex/amazfitbipbuttonmaster/ButtonFunctionManager$CmdAction;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        HomeFragment homeFragment = (HomeFragment) this.receiver;
        int ignored = HomeFragment.defaultValue;
        homeFragment.requestOverlayPermission();
        return kotlin.Unit.INSTANCE;
    }
}
