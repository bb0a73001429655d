/*
 * Handles one command string from the controller. It finds the first binding whose cmd equals the
 * command, runs that binding's action, and reports the result. The report is a short toast of
 * ButtonUtils.describeCommand(cmd), then "->", then the action name, plus a call to the
 * controller's statusListener when one is set. An unmatched command runs nothing and reports an
 * empty name.
 */
package com.fenverex.amazfitbipbuttonmaster;

import android.util.Log;
import android.widget.Toast;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;

/**
 * An arity-1 Kotlin lambda: invoke takes the command as its single argument, which must be a
 * non-null String.
 */
public final class CommandHandler extends Lambda implements Function1 {
    public final BtButtonController controller;

    public CommandHandler(BtButtonController controller) {
        super(1);
        this.controller = controller;
    }

    @Override
    public final Object invoke(Object obj) {
        Object cmdAction;
        String str;
        String str2 = (String) obj;
        Intrinsics.checkNotNullParameter(str2, "it");
        Log.i("BTButtonController", "cmd:".concat(str2));
        BtButtonController buttonController = this.controller;
        ButtonFunctionManager manager = buttonController.controller;
        // A linear search of bindings: the first element whose cmd equals the command wins, and
        // the search ends with null when none match.
        Iterator it = ((Iterable) manager.bindings).iterator();
        while (true) {
            if (!it.hasNext()) {
                cmdAction = null;
                break;
            }
            cmdAction = it.next();
            if (Intrinsics.areEqual(((ButtonFunctionManager.CmdAction) cmdAction).cmd, str2)) {
                break;
            }
        }
        ButtonFunctionManager.CmdAction cmdAction2 = (ButtonFunctionManager.CmdAction) cmdAction;
        if (cmdAction2 != null) {
            ButtonFunctionManager.ButtonAction button = cmdAction2.action;
            // A matched binding with a null action runs nothing.
            if (button != null) {
                button.action.invoke();
            }
        }
        ButtonFunctionManager manager2 = buttonController.controller;
        // Repeats the same search to get the action name for the report; an unmatched command
        // reports an empty name.
        Iterator it2 = ((Iterable) manager2.bindings).iterator();
        while (true) {
            if (!it2.hasNext()) {
                cmdAction = null;
                break;
            }
            cmdAction = it2.next();
            if (Intrinsics.areEqual(((ButtonFunctionManager.CmdAction) cmdAction).cmd, str2)) {
                break;
            }
        }
        ButtonFunctionManager.CmdAction cmdAction3 = (ButtonFunctionManager.CmdAction) cmdAction;
        if (cmdAction3 != null) {
            str = cmdAction3.action.name;
        } else {
            str = "";
        }
        Log.i("BTButtonController", "func:".concat(str));
        // For example, a command with no binding shows its describeCommand text followed by "->"
        // and nothing after it.
        Toast.makeText(buttonController.context, ButtonUtils.INSTANCE.describeCommand(str2) + "->" + str, 0).show();
        kotlin.jvm.functions.Function3 statusListener = buttonController.statusListener;
        // statusListener is optional; when set, it receives the raw command, its description and
        // the action name.
        if (statusListener != null) {
            statusListener.invoke(str2, ButtonUtils.INSTANCE.describeCommand(str2), str);
        }
        return Unit.INSTANCE;
    }
}
