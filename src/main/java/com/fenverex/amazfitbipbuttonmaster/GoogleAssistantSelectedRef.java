package com.fenverex.amazfitbipbuttonmaster;

import functions.UnaryFunction;
import result.VoidResult;
import runtime.Checks;
import runtime.FunctionReference;

/**
 * Bound reference to a HomeFragment that requests the overlay permission when this function is
 * chosen.
 */
public final class GoogleAssistantSelectedRef extends FunctionReference implements UnaryFunction {
    public GoogleAssistantSelectedRef(Object obj) {
        super(1, obj, HomeFragment.class, "onGoogleAssistantSelected", "onGoogleAssistantSelected(Lcom/fenverex/amazfitbipbuttonmaster/ButtonFunctionManager$CmdAction;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        ButtonFunctionManager.CmdAction cmdAction = (ButtonFunctionManager.CmdAction) obj;
        // The argument must be non-null but is not otherwise used.
        Checks.checkParameter(cmdAction, "p0");
        HomeFragment homeFragment = (HomeFragment) this.receiver;
        int defaultValue = HomeFragment.defaultValue;
        homeFragment.requestOverlayPermission();
        return VoidResult.INSTANCE;
    }
}
