/*
 * A function reference object: invoked with a CmdAction, it calls requestOverlayPermission on the
 * HomeFragment it was built with. The argument is checked for null and otherwise unused. The name
 * and signature strings given to the superclass identify the reference for Kotlin's equality and
 * reflection.
 */
package com.fenverex.amazfitbipbuttonmaster;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class GoogleAssistantSelectedRef extends FunctionReferenceImpl implements Function1 {
    public GoogleAssistantSelectedRef(Object obj) {
        super(1, obj, HomeFragment.class, "onGoogleAssistantSelected", "onGoogleAssistantSelected(Lcom/fenverex/amazfitbipbuttonmaster/ButtonFunctionManager$CmdAction;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        ButtonFunctionManager.CmdAction cmdAction = (ButtonFunctionManager.CmdAction) obj;
        Intrinsics.checkNotNullParameter(cmdAction, "p0");
        HomeFragment homeFragment = (HomeFragment) this.receiver;
        int defaultValue = HomeFragment.defaultValue;
        homeFragment.requestOverlayPermission();
        return Unit.INSTANCE;
    }
}
