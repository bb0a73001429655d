/*
 * Builds a picker dialog that lists the installed apps that can be launched, and reads app choices
 * saved in preferences by index. ShowAppListCoroutine shows a progress dialog on the main thread
 * and then loads the apps through loadLaunchableApps on the caller's context. It then replaces the
 * progress dialog with an AlertDialog whose list uses AppListAdapter and AppPickListener. The
 * progress dialog sits in one field of the object, so it is shared by every run. Any exception
 * closes that dialog and shows a toast instead.
 */
package app.bluetooth.ui

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.fenverex.amazfitbipbuttonmaster.R
import bindings.ApplistBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object AppLaunchHelper {
    /**
     * Keeps only packages for which the package manager returns a launch intent, so apps that have
     * no launcher entry are left out. On API 33 and above the Flags-object overloads are called,
     * and the int-flag overloads are used below that.
     */
    private fun loadLaunchableApps(activity: FragmentActivity): ArrayList<AppData> {
        val apps = ArrayList<AppData>()
        val packageManager = activity.packageManager
        val packageInfoList = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getInstalledPackages(PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES.toLong()))
        } else {
            packageManager.getInstalledPackages(PackageManager.GET_ACTIVITIES)
        }
        for (packageInfo in packageInfoList) {
            val launchIntent = packageManager.getLaunchIntentForPackage(packageInfo.packageName)
            if (launchIntent != null) {
                val icon = packageManager.getApplicationIcon(packageInfo.packageName)
                // The label is read from the ApplicationInfo, which gives the display name users
                // see rather than the package name.
                val name = packageManager.getApplicationLabel(
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        packageManager.getApplicationInfo(packageInfo.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong()))
                    } else {
                        packageManager.getApplicationInfo(packageInfo.packageName, PackageManager.GET_META_DATA)
                    }
                ).toString()
                val packageName = packageInfo.packageName
                // The class name is the component of the launch intent, meaning the activity that
                // launching this package would open.
                val className = packageManager.getLaunchIntentForPackage(packageInfo.packageName)!!.component!!.className
                apps.add(AppData(icon, name, packageName, className))
            }
        }
        return apps
    }

    /**
     * A missing key falls back to an empty string, so an index that was never saved returns three
     * empty strings. For example, index 2 reads "name_2", "packageName_2" and "className_2".
     */
    fun loadSavedApp(context: Context, index: Int): Triple<String, String, String> {
        val sharedPreferences = context.getSharedPreferences("AppLaunch", Context.MODE_PRIVATE)
        val appName = sharedPreferences.getString("name_$index", "")!!
        val packageName = sharedPreferences.getString("packageName_$index", "")!!
        val className = sharedPreferences.getString("className_$index", "")!!
        return Triple(appName, packageName, className)
    }

    internal data class AppData(
        @JvmField val icon: Drawable, @JvmField val label: String, @JvmField val packageName: String, @JvmField val className: String
    )

    internal class AppListAdapter(context: FragmentActivity, items: ArrayList<AppData>) :
        ArrayAdapter<AppData>(context, 0, items) {
        private val inflater: LayoutInflater
        /**
         * Inflates applist_adapter only when there is no recycled view and stores the holder in
         * the view's tag. A reused view gets its holder back from that tag, which skips the
         * findViewById lookups.
         */
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view: View
            val holder: ViewHolder
            if (convertView == null) {
                view = inflater.inflate(R.layout.applist_adapter, parent, false)
                holder = ViewHolder(
                    label = view.findViewById(R.id.label),
                    icon = view.findViewById(R.id.icon),
                    packageName = view.findViewById(R.id.pname)
                )
                view.tag = holder
            } else {
                view = convertView
                holder = view.tag as ViewHolder
            }
            val app = getItem(position)!!
            holder.apply {
                label.text = app.label
                icon.setImageDrawable(app.icon)
                packageName.text = app.packageName
            }
            return view
        }

        init {
            // The inflater comes from the activity's LAYOUT_INFLATER_SERVICE and is shared by
            // every row that getView builds.
            inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        }
    }

    internal class ViewHolder(val label: TextView, val icon: ImageView, val packageName: TextView)
    /**
     * Set at the start of each ShowAppListCoroutine run and cleared only through dismiss. Two runs
     * that overlap write to this same reference.
     */
    private var progressDialog: ProgressDialogFragment? = null
    /**
     * When the picker is launched in this scope, the Default dispatcher keeps the package scan in
     * invoke off the main thread.
     */
    val scope = CoroutineScope(Dispatchers.Default)

    internal class ShowAppListCoroutine(
        private val activity: FragmentActivity,
        private val onAppSelected: (App: AppData) -> Unit,
    ) {
        // The steps run in this order: show progress on Main, scan packages on the current
        // context, then switch back to Main to swap the dialogs. Views must only be touched on
        // Main.
        suspend operator fun invoke() {
            try {
                withContext(Dispatchers.Main) {
                    progressDialog = ProgressDialogFragment().apply {
                        arguments = Bundle().apply {
                            putString("message", "Wait...")
                        }
                    }
                    progressDialog!!.show(activity.supportFragmentManager, "Creating")
                }
                val apps = loadLaunchableApps(activity)
                withContext(Dispatchers.Main) {
                    // Dismisses only when the fragment reports that it shows as a dialog.
                    if (progressDialog?.showsDialog == true) {
                        progressDialog!!.dismiss()
                    }
                    val dialog = AlertDialog.Builder(activity).setTitle("Select").create()
                    val inflater = LayoutInflater.from(activity)
                    val binding = ApplistBinding.inflate(inflater)
                    val view = binding.root
                    val listView = binding.listView
                    val adapter = AppListAdapter(activity, apps)
                    listView.adapter = adapter
                    // The pick callback closes the picker before it hands the chosen AppData to
                    // onAppSelected.
                    listView.onItemClickListener = AppPickListener(
                        {app ->
                            dialog.dismiss()
                            onAppSelected(app)
                        }, apps
                    )
                    dialog.setView(view)
                    dialog.show()
                }
            } catch (e: Exception) {
                // The progress dialog is closed and the error shown on the main thread.
                withContext(Dispatchers.Main) {
                    // Uses a safe call because the failure may happen before the progress dialog
                    // was assigned.
                    progressDialog?.dismiss()
                    Toast.makeText(
                        activity,
                        "Error:can not get application list",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }
}
