/*
 * Adapts the command bindings of a ButtonFunctionManager into list rows, each showing the
 * binding's text and a spinner of the available actions. A selection stores the chosen action on
 * the binding, fires optional callbacks depending on the action id, and saves the id in the
 * cmd_action preferences under the binding's command string. Recycled rows keep their widgets in a
 * ViewHolder stored in the view's tag.
 */
package com.fenverex.amazfitbipbuttonmaster

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView
import androidx.core.content.edit
import app.bluetooth.ui.IntRanges

/**
 * A layout resource of 0 is passed because getView inflates list_command itself and never uses the
 * base adapter's resource.
 */
class ViewListAdapter(
    activity: MainActivity,
    private val bt: ButtonFunctionManager
) : ArrayAdapter<ButtonFunctionManager.CmdAction>(
    activity,
    0,
    bt.bindings
) {

    private val commands = bt.actions
    private val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    data class ViewHolder(
        val textView: TextView,
        val spinner: Spinner
    )

    /**
     * Optional callbacks set by the owner. When a callback is null, a matching selection triggers
     * nothing.
     */
    @JvmField var firstRangeListener: ((ButtonFunctionManager.CmdAction) -> Unit)? = null
    @JvmField var secondRangeListener: ((ButtonFunctionManager.CmdAction) -> Unit)? = null
    @JvmField var commandSevenListener: ((ButtonFunctionManager.CmdAction) -> Unit)? = null
    @JvmField var commandThirtyOneListener: ((ButtonFunctionManager.CmdAction) -> Unit)? = null
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            view = inflater.inflate(R.layout.list_command, null)

            holder = ViewHolder(
                textView = view.findViewById(R.id.txtCommand),
                spinner = view.findViewById(R.id.spnAction)
            )

            view.tag = holder
        } else {
            view = convertView
            // A recycled row already carries its holder in the tag, so no findViewById lookups are
            // needed.
            holder = convertView.tag as ViewHolder
        }

        // A fresh action adapter is built on every bind, so the spinner always lists the current
        // commands array.
        val adapter = ArrayAdapter(context, android.R.layout.simple_spinner_item, commands)
        holder.spinner.adapter = adapter

        holder.textView.text = getItem(position)?.toString()

        val actionIndex = commands.indexOfFirst { it == getItem(position)?.action }
        // If the binding's action is not in commands, the first action is shown. Passing false
        // skips the selection animation.
        holder.spinner.setSelection(if (actionIndex >= 0) actionIndex else 0, false)
        val spnAction = holder.spinner

        // The listener is replaced on every bind so that it captures this row's current position,
        // not the position of the view's earlier use.
        spnAction.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                index: Int,
                id: Long
            ) {

                val txtCommand = getItem(position) ?: return
                val selectedAction = commands[index]

                txtCommand.action = selectedAction

                // Both ranges are inclusive. The checks are independent, so one action id can fire
                // more than one callback.
                with(IntRanges.primaryRange) {
                    if (first <= selectedAction.id && selectedAction.id <= last) {
                        firstRangeListener?.invoke(txtCommand)
                    }
                }
                if (txtCommand.action.id == 7) {
                    commandSevenListener?.invoke(txtCommand)
                }
                if (txtCommand.action.id == 31) {
                    commandThirtyOneListener?.invoke(txtCommand)
                }
                with(IntRanges.secondaryRange) {
                    if (first <= txtCommand.action.id && txtCommand.action.id <= last) {
                        secondRangeListener?.invoke(txtCommand)
                    }
                }
                // The entry is keyed by the command string and stores the action id.
                bt.context.getSharedPreferences("cmd_action", Context.MODE_PRIVATE).edit {
                        putInt(txtCommand.cmd, txtCommand.action.id)
                    }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {}
        }

        return view
    }
}
