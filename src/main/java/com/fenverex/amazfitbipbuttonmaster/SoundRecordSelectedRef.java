package com.fenverex.amazfitbipbuttonmaster;

import functions.UnaryFunction;
import result.VoidResult;
import runtime.Checks;
import runtime.FunctionReference;

/**
 * Bound function reference to a HomeFragment. The receiver must be a HomeFragment or the cast
 * fails.
 */
public final class SoundRecordSelectedRef extends FunctionReference implements UnaryFunction {
    public SoundRecordSelectedRef(Object obj) {
        super(1, obj, HomeFragment.class, "onSoundRecordSelected", "onSoundRecordSelected(Lcom/fenverex/amazfitbipbuttonmaster/ButtonFunctionManager$CmdAction;)V");
    }

    @Override
    public final Object invoke(Object obj) {
        ButtonFunctionManager.CmdAction cmdAction = (ButtonFunctionManager.CmdAction) obj;
        // The argument must be non-null but is not passed on to the fragment.
        Checks.checkParameter(cmdAction, "p0");
        HomeFragment homeFragment = (HomeFragment) this.receiver;
        int defaultValue = HomeFragment.defaultValue;
        homeFragment.ensureRecordingFolder();
        return VoidResult.INSTANCE;
    }
}
