package com.fenverex.amazfitbipbuttonmaster

import com.fenverex.amazfitbipbuttonmaster.ButtonFunctionManager.ButtonAction

class CommandHandler(val cmd: String, var action: ButtonAction) {
    /**
     * '1' becomes "Click " and '2' becomes "Long ", while other characters are dropped. "21" gives
     * "Long Click " with a trailing space.
     */
    override fun toString(): String {
        return cmd.fold("") { acc, c ->
            acc + when (c) { '1' -> "Click "; '2' -> "Long "; else -> "" }
        }
    }
}
