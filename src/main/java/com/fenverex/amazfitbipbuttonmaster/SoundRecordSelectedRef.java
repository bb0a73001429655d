/*
 * A function reference that, when invoked with a CmdAction, calls ensureRecordingFolder on the
 * HomeFragment given at construction. The argument is only checked for null. The strings passed to
 * the superclass identify the reference as onSoundRecordSelected.
 */
package com.fenverex.amazfitbipbuttonmaster;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class SoundRecordSelectedRef extends FunctionReferenceImpl implements Function1 {
    public SoundRecordSelectedRef(Object obj) {
        super(1, obj, HomeFragment.class, "onSoundRecordSelected", "onSoundRecordSelected(Lcom/fenverex/amazfitbipbuttonmaster/ButtonFunctionManager$CmdAction;)V", 0);
    }

    @Override
    public final Object invoke(Object obj) {
        ButtonFunctionManager.CmdAction cmdAction = (ButtonFunctionManager.CmdAction) obj;
        Intrinsics.checkNotNullParameter(cmdAction, "p0");
        HomeFragment homeFragment = (HomeFragment) this.receiver;
        int defaultValue = HomeFragment.defaultValue;
        homeFragment.ensureRecordingFolder();
        return Unit.INSTANCE;
    }
}
