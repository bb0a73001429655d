/*
 * Runs the app's main screen: a drawer and toolbar menu of dialogs, a bottom bar that swaps the
 * home and settings fragments, and the link to AmazfitBipButtonService. The service is bound in
 * onStart and released in onDestroy. When it connects, whichever fragment is attached under the
 * tag HOME or SETTING is handed the service. Startup first resolves consent, which sets up ads,
 * analytics and billing through applyConsent. It then requests runtime permissions and, once
 * Bluetooth may be used, fetches the adapter and reconnects to the saved device or shows a
 * chooser. connectDevice starts or stops the service with the chosen device and stores its address
 * in shared preferences.
 */
package com.fenverex.amazfitbipbuttonmaster

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.util.Xml
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ListView
import android.widget.Toast
import de.psdev.licensesdialog.NoticesXmlParser
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import org.xmlpull.v1.XmlPullParser
import app.bluetooth.ui.DeviceListAdapter
import app.bluetooth.ui.DeviceSelectListener
import app.bluetooth.ui.BluetoothAddressListener
import app.bluetooth.ui.BluetoothPermissionCallback
import app.bluetooth.ui.NotificationPermissionCallback
import app.bluetooth.ui.PermissionRequestCallback
import app.bluetooth.ui.PurchaseListener
import app.bluetooth.ui.NoOpCallback
import app.bluetooth.ui.StatusRefreshTask
import app.bluetooth.ui.BluetoothEnableCallback
import app.bluetooth.ui.ThemeChoiceListener
import app.bluetooth.ui.VibrationDurationListener
import app.ads.AdViewManager
import app.billing.AppVersionUtil
import app.billing.BillingManager
import app.billing.GdprManager
import bindings.ActivityMainBinding as MainBinding
import de.psdev.licensesdialog.NoticesHtmlBuilder
import de.psdev.licensesdialog.LicensesDialog
import android.webkit.WebChromeClient
import de.psdev.licensesdialog.model.Notices
import app.storage.FolderSelectCallback
import app.widget.AddressEditText
import com.fenverex.amazfitbipbuttonmaster.BtButtonController.BluetoothHelper

/**
 * Acts as the drawer's item listener, so the same object receives both lifecycle calls and drawer
 * menu selections.
 */
class MainActivity : AppCompatActivity(), NavigationView.OnNavigationItemSelectedListener {

    /**
     * Assigned in onCreate, where it ties the drawer open and close state to the toolbar's
     * navigation icon.
     */
    private lateinit var toggle: ActionBarDrawerToggle

    /**
     * Assigned in onCreate before onResume and the consent callback call updateAdViews, which
     * dereferences it without a check.
     */
    private lateinit var mAdViewManager: AdViewManager

    /**
     * Created in onCreate; the GDPR drawer item does nothing while this is still null.
     */
    private var gdprManager : GdprManager? = null
    /**
     * Set only by applyConsent when ads may be shown, and ended in onDestroy if it was set.
     */
    private var billingHelper: BillingManager? = null

    lateinit var binding: MainBinding

    val timeoutMillis: Long = 1600
    /**
     * Posted by onResume with a one second delay and removed again in onPause, so it runs only
     * while the activity is in the foreground.
     */
    val autoConnectRunnable = StatusRefreshTask(this, 0)
    /**
     * Bound to the main looper, so the runnable above runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * Stays null until the consent callback fetches the adapter; showDeviceChooser shows a toast
     * and returns early while it is null.
     */
    @JvmField var bluetoothAdapter: BluetoothAdapter? = null

    /**
     * Non-null only between onServiceConnected and onServiceDisconnected, so every use below
     * checks it first.
     */
    @JvmField var mBindedService: AmazfitBipButtonService? = null

    /**
     * Registration happens while the activity is being constructed, because AndroidX allows
     * registerForActivityResult only before the activity reaches the started state.
     */
    init {
        // Register for activity result
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), BluetoothEnableCallback(this)) }

    /**
     * Launched from the folder menu item with a document tree picker intent; the picked result is
     * delivered to FolderSelectCallback.
     */
    @JvmField val folderPickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), FolderSelectCallback(this))

    /**
     * The same connection object is passed to bindService in onStart and to unbindService in
     * onDestroy, which is how the bind is matched and released.
     */
    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(
            name: ComponentName, service: IBinder
        ) {
            // The binder must be the service's LocalBinder; any other binder type would make this
            // cast throw ClassCastException.
            mBindedService = (service as AmazfitBipButtonService.LocalBinder).getmService()
            if (mBindedService != null) {
                // Only a fragment currently attached under the tag gets the service here; the tags
                // come from the fragment transactions in onCreate.
                supportFragmentManager.findFragmentByTag("HOME")?.let {
                    if (it is HomeFragment) {
                        it.setupControls(this@MainActivity, mBindedService!!)
                    }
                }
                supportFragmentManager.findFragmentByTag("SETTING")?.let {
                    if (it is SettingFragment) {
                        it.setupSettings(this@MainActivity, mBindedService!!)
                    }
                }
                // A no-op listener is installed while bound, and onDestroy clears it again before
                // unbinding.
                mBindedService!!.buttonController.statusListener = NoOpCallback()
            }
            Log.i("AmazfitButton", "bind service")
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // Android calls this only when the service connection is lost unexpectedly, not on
            // unbindService, so the field is also left as-is across a normal unbind.
            mBindedService = null
            Log.i("AmazfitButton", "unbind service")
        }
    }

    /**
     * Launched from the consent callback with the full permission list; the grant results go to
     * BluetoothPermissionCallback.
     */
    val permissionLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), BluetoothPermissionCallback(this))

    init {
        registerForActivityResult(ActivityResultContracts.RequestPermission(), NotificationPermissionCallback(this))
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionRequestCallback(this))
    }

    /**
     * Returns false for any id not listed, including the version entry added in onCreate, so that
     * item is not shown as selected and the drawer stays open.
     */
    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        when (item.itemId) {
            R.id.nav_theme -> {
                // The stored int is used directly as the checked index, so the order here must
                // match: 0 Light, 1 Dark, 2 System default. The fallback value 2 preselects System
                // default when nothing has been saved.
                val items = arrayOf<CharSequence>("Light", "Dark", "System default")
                val sharedPreferences = getSharedPreferences("theme", MODE_PRIVATE)

                val currentTheme = sharedPreferences.getInt("theme", 2)

                AlertDialog.Builder(this)
                        .setTitle(getString(R.string.menu_choose_theme))
                        .setSingleChoiceItems(items, currentTheme, ThemeChoiceListener(this))
                        .create()
                        .show()

            }
            R.id.nav_info -> {

                // The about page is read whole from a raw resource and shown in a WebView created
                // in code, not inflated from a layout.
                val webView = WebView(this)
                val html: String =
                    getResources().openRawResource(R.raw.about_amazfitbip_button_controller)
                        .bufferedReader().use { it.readText() }
                webView.loadDataWithBaseURL(null, html, "text/html", "UTF8", null);

                val dialog: Dialog
                val setting = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog)
                setting.setView(webView)
                    .setPositiveButton("OK", null)
                dialog = setting.create()
                dialog.show()
                // The width is changed after show(), once the dialog's window exists, so the
                // displayed dialog stretches to the full screen width.
                val params = dialog.window!!.attributes
                params.width = ViewGroup.LayoutParams.MATCH_PARENT
                dialog.window!!.attributes = params
            }
            R.id.nav_osl -> {

                val title: String = getString(R.string.notices_title)
                val close: String = getString(R.string.notices_close)
                val style: String = getString(R.string.notices_default_style)
                // The notices come from a raw XML resource; the check below rejects any resource
                // whose type is not raw.
                val res: Int? = R.raw.notices
                if (res == null) {
                    throw IllegalStateException("Notices have to be provided, see setNotices")
                }

                // Any failure, from a wrong resource type or from parsing, is rethrown as
                // IllegalStateException, so a broken notices file crashes this menu action. The
                // finally block closes the stream even when parsing throws.
                val notices: Notices = try {
                    val resources = getResources()
                    if ("raw" != resources.getResourceTypeName(res)) {
                        throw IllegalStateException("not a raw resource")
                    }
                    val stream = resources.openRawResource(res)
                    try {
                        NoticesXmlParser.parse(stream)
                    } finally {
                        stream.close()
                    }
                } catch (e: Exception) {
                    throw IllegalStateException(e)
                }

                val content: String = try {
                    // The licenses library's own notice is appended to the parsed list before the
                    // HTML is built, so it appears last.
                    notices.addNotice(LicensesDialog.LICENSES_DIALOG_NOTICE)

                    val formatter = NoticesHtmlBuilder.create(this)

                    // Only the license names and summaries are rendered, not the full license
                    // texts.
                    formatter.setShowFullLicenseText(false)
                    formatter.setNotices(notices)
                    formatter.setStyle(style)

                    formatter.build()
                } catch (e: Exception) {
                    throw IllegalStateException(e)
                }


                val webView = WebView(this)
                val webViewSettings = webView.getSettings()

                // Without multiple window support, links that target a new window would never
                // reach onCreateWindow below.
                webViewSettings.setSupportMultipleWindows(true)
                if (WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK)) {
                    // Follow the system night mode when rendering the notices
                    val currentNightMode: Int = getResources().getConfiguration().uiMode
                    // Example: uiMode with its night bits equal to UI_MODE_NIGHT_YES gives true
                    // and FORCE_DARK_ON; UI_MODE_NIGHT_NO or UI_MODE_NIGHT_UNDEFINED gives
                    // FORCE_DARK_OFF.
                    val isDarkTheme: Boolean =
                        currentNightMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
                    WebSettingsCompat.setForceDark(
                        webViewSettings,
                        if (isDarkTheme) WebSettingsCompat.FORCE_DARK_ON else WebSettingsCompat.FORCE_DARK_OFF
                    )
                }
                webView.setWebChromeClient(object : WebChromeClient() {
                    // A link that asks for a new window opens in the browser instead.
                    override fun onCreateWindow(view: WebView, isDialog: Boolean, isUserGesture: Boolean, resultMsg: android.os.Message?): Boolean {
                        // The hit test result holds the URL of the tapped link. Returning false
                        // tells the WebView that no new window was created, so the dialog itself
                        // stays on the notices.
                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(view.hitTestResult.extra)))
                        return false
                    }
                })
                webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)

                val builder = AlertDialog.Builder(this)
                builder.setTitle(title)
                builder.setView(webView)
                val cancel: CharSequence = close
                builder.setPositiveButton(cancel) { d, _ -> d.dismiss() }
                val dialog2 = builder.create()
                dialog2.show()
            }
            R.id.nav_contact -> {

                // The mailto selector limits the chooser to email apps, while the ACTION_SEND
                // intent carries the subject and recipient.
                val selectorIntent = Intent(Intent.ACTION_SENDTO)
                selectorIntent.data = Uri.parse("mailto:")

                val emailIntent = Intent(Intent.ACTION_SEND)

                emailIntent.putExtra(Intent.EXTRA_SUBJECT, // email title
                    getString(R.string.contact_mail_title, getString(R.string.app_name), AppVersionUtil.getVersionName(this), Build.VERSION.SDK_INT))
                emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("contact@app.example"))
                emailIntent.selector = selectorIntent

                startActivity(Intent.createChooser(emailIntent, "Send email..."))
            }

            // When the form finishes, its result goes through applyConsent just as it does at
            // startup, so ads, analytics and billing follow the new choice.
            R.id.nav_gdpr_settings -> gdprManager?.let { manager ->
                Log.d(GdprManager::class.java.simpleName, "showForm()")
                manager.loadForm2({
                    applyConsent(this@MainActivity, it)
                }, true)
            }

            R.id.nav_remove_ad -> {
                // A new BillingManager is created on each tap. Its listener ignores every SKU
                // except ad_remove_item, and for that one it saves the purchase flag.
                val billing = BillingManager(
                    this, object : BillingManager.PurchaseListener {
                        override fun onPurchased(sku: String) {
                            if (sku == "ad_remove_item") {
                                Log.d("MainActivity", "showRemoveAd : onPurchasedComplete")
                                AdViewManager.AdPrefs.savePurchase(this@MainActivity, true)

                                // Posting to the main looper runs the toast and the ad view update
                                // on the UI thread, whichever thread delivers the purchase
                                // callback.
                                Handler(Looper.getMainLooper()).post {
                                    Toast.makeText(this@MainActivity, getString(R.string.msg_purchased_complete), Toast.LENGTH_LONG).show()
                                    updateAdViews(false)
                                }
                            }
                        }
                    })
                billing.setupBillingClient(false)

                mAdViewManager.showRemoveAd(this, billing)
            }
            else -> return false
        }

        // Reached only for handled items, because unknown ids have already returned false.
        binding.drawerLayout.closeDrawers()

        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to be inflated and set before the toolbar and drawer below can be looked
        // up through it.
        binding = MainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)


        Log.d("MainActivity", "onCreate")

        toggle = ActionBarDrawerToggle(
            this, binding.drawerLayout, binding.toolbar,
            R.string.navigation_drawer_open, R.string.navigation_drawer_close
        )
        binding.drawerLayout.addDrawerListener(toggle)
        toggle.syncState()

        binding.navView.setNavigationItemSelectedListener(this)

        // The version line is appended without an id, so selecting it falls through to the else
        // branch of onNavigationItemSelected.
        binding.navView.getMenu().add("Version " + AppVersionUtil.getVersionName(this))


        val sharedPref = getSharedPreferences("boot", Context.MODE_PRIVATE)
        // Copies the saved start-on-boot flag, which defaults to false, into BootReceiver's shared
        // field.
        BootReceiver.startOnBoot = sharedPref.getBoolean("start_on_boot",false)

        // ad banner
        mAdViewManager = AdViewManager(this, binding.content.adContainerView)

        // Only on a fresh start; after recreation the fragment manager restores the previous
        // fragment, and replacing it here would throw that state away.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.contents, HomeFragment(), "HOME").commit()
        }
        // Each tap builds a new fragment instance. The HOME and SETTING tags are what
        // onServiceConnected and connectDevice use to find the current fragment.
        binding.content.bottomNavigation.setOnItemSelectedListener(NavigationBarView.OnItemSelectedListener { item ->

            when (item.itemId) {
                R.id.home -> {
                    val transaction = supportFragmentManager.beginTransaction()
                    val fragment = HomeFragment()
                    transaction.replace(R.id.contents, fragment, "HOME").commit()
                    return@OnItemSelectedListener true
                }
                R.id.setting -> {
                    val transaction = supportFragmentManager.beginTransaction()
                    val currentFragment = SettingFragment()
                    transaction.replace(R.id.contents, currentFragment, "SETTING").commit()
                    return@OnItemSelectedListener true
                }
            }
            // Unhandled ids return false, so the bottom bar does not mark them selected.
            false
        })



        gdprManager = GdprManager(this)
        // After consent is resolved, request the runtime permissions or connect right away
        gdprManager!!.checkConsentInfo2 { canShowAds ->
            applyConsent(this, canShowAds)

            // Example: on SDK 34 the list is POST_NOTIFICATIONS then BLUETOOTH_CONNECT; on SDK 32
            // it is only BLUETOOTH_CONNECT. On SDK 30 the list stays empty, because no runtime
            // Bluetooth permission is requested there, so the adapter is fetched and the
            // connection attempted right away.
            val permissions = ArrayList<String>()
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 33) {
                permissions.add(Manifest.permission.POST_NOTIFICATIONS)
            }
            if (sdkInt >= 31) {
                permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
            } else {
                val context = applicationContext
                // The class-based getSystemService is used from API 23; older versions look the
                // service up by name. Both results are cast to BluetoothManager.
                val bluetoothManager = (if (sdkInt >= 23) {
                    context.getSystemService(BluetoothManager::class.java)
                } else {
                    context.getSystemService(BLUETOOTH_SERVICE)
                }) as BluetoothManager
                bluetoothAdapter = bluetoothManager.adapter
                connectSavedDevice()
            }

            // Permissions already granted are skipped, and a granted BLUETOOTH_CONNECT fetches the
            // adapter and connects. The first permission not yet granted launches a request for
            // the whole list and stops the loop. Example: on SDK 33 with notifications not yet
            // granted, the request is launched on the first item, and the BLUETOOTH_CONNECT branch
            // is not reached in this loop.
            if (permissions.isNotEmpty()) {
                for (permission in permissions) {
                    if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                        Log.d("MainActivity", "Permission was already granted : $permission")
                        if (permission == Manifest.permission.BLUETOOTH_CONNECT) {
                            val context = applicationContext
                            val bluetoothManager = (if (Build.VERSION.SDK_INT >= 23) {
                                context.getSystemService(BluetoothManager::class.java)
                            } else {
                                context.getSystemService(BLUETOOTH_SERVICE)
                            }) as BluetoothManager
                            bluetoothAdapter = bluetoothManager.adapter
                            connectSavedDevice()
                        }
                        continue
                    }
                    Log.d("MainActivity", "Request multiple permissions")
                    permissionLauncher.launch(permissions.toTypedArray())
                    break
                }
            }
        }
    }



    override fun onPause() {
        Log.d("MainActivity", "onPause")
        // Removing the pending runnable keeps the status refresh from running while the activity
        // is paused.
        handler.removeCallbacks(autoConnectRunnable)

        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        Log.d("MainActivity", "onResume")

        updateAdViews(false)

        // Any earlier pending copy is removed before posting, so repeated resumes leave only one
        // refresh queued.
        handler.removeCallbacks(autoConnectRunnable)
        handler.postDelayed(autoConnectRunnable, 1000)
    }


    /**
     * With true, the ad manager reloads ads; with false, only the banner is refreshed from the
     * stored consent. Afterwards, the GDPR item is shown only where GDPR applies, and the
     * remove-ads item only when consent exists and isAdView2 returns true.
     */
    fun updateAdViews(updateConsent: Boolean) {
        if (updateConsent) {
            mAdViewManager.updateAd(this)
        } else {
            mAdViewManager.updateBanner(this, GdprManager.ConsentPreferences.hasConsent(this))
        }
        mAdViewManager.updateBanner(this, GdprManager.ConsentPreferences.hasConsent(this))
        binding.navView.getMenu().findItem(R.id.nav_gdpr_settings)?.isVisible = GdprManager.ConsentPreferences.isGdprApplies(this)
        binding.navView.getMenu().findItem(R.id.nav_remove_ad)?.let {
            it.isVisible = GdprManager.ConsentPreferences.hasConsent(this) && mAdViewManager.isAdView2(this)
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        val id = item.itemId


        when (id) {
            R.id.action_click_default -> {
                // VibrationDurationListener receives the chosen index, 0 for Bip and 1 for Bip
                // S/Mi Band 4.
                val items = arrayOf<CharSequence>("Bip", "Bip S/Mi Band 4")
                AlertDialog.Builder(this)
                        .setTitle(getString(R.string.title_choose_watch))
                        .setItems(items, VibrationDurationListener(this))
                        .show()
            }
            R.id.action_input_address -> {
                showAddressInput()
            }
            R.id.action_folder_select -> {
                // The write grant flag is added to the tree picker intent before it is handed to
                // folderPickerLauncher.
                val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE).apply {
                    addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                }
                folderPickerLauncher.launch(intent)
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onStart() {
        super.onStart()

        Log.d("MainActivity","onStart")

        if (mBindedService != null) {
            Log.d("MainActivity","onStart:mBindedService != null")
        }

        val serviceIntent = Intent(applicationContext, AmazfitBipButtonService::class.java)
        // BIND_AUTO_CREATE creates the service if it is not yet running, so binding alone is
        // enough for onServiceConnected to fire.
        bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE)

    }


    /**
     * The status listener is cleared before unbinding, so the service stops calling into this activity
     * once it is destroyed. The bind from onStart is released even when no service is connected.
     */
    override fun onDestroy() {

        if (mBindedService != null) {

            mBindedService!!.buttonController.statusListener = null
        }
        unbindService(mConnection)

        // Only the helper stored by applyConsent is ended here.
        billingHelper?.endConnection()


        Log.d("MainActivity","onDestroy")
        super.onDestroy()
    }

    /**
     * A saved device goes straight to connectDevice; with none saved, the user picks one from the
     * chooser.
     */
    fun connectSavedDevice() {
        BluetoothHelper.getSavedDevice(applicationContext)?.let {
            connectDevice(it)
        } ?: run {
            showDeviceChooser()
        }
    }


    /**
     * Lint's permission check is suppressed for the bonded-device and remote-device calls. In this
     * file, the method is reached through connectSavedDevice, which the startup flow calls after
     * the adapter has been fetched.
     */
    @SuppressLint("MissingPermission")
    fun showDeviceChooser() {
        if (bluetoothAdapter == null) {
            Log.d("MainActivity","onCreate:mBTAdapter==null")
            Toast.makeText(this, "Bluetooth is not supported", Toast.LENGTH_LONG).show()
            return
        }

        // Entries are added in order: paired devices first, then the manually entered address if
        // it is not already listed, then a null entry last.
        val deviceList = DeviceListAdapter(this, ArrayList<BluetoothDevice>())


        // add paired devices
        for (device in bluetoothAdapter!!.bondedDevices) {
            deviceList.add(device)
        }


        // The manually entered address is kept in the manual_device preferences. getRemoteDevice
        // throws on a malformed address; that throw is caught, and the address is then left out of
        // the list.
        val preferences = getSharedPreferences("manual_device", Activity.MODE_PRIVATE)
        val address = preferences.getString("address", null)
        if( address != null ) {
            var manualDevice: BluetoothDevice? = null
            val bluetoothManager = (if (android.os.Build.VERSION.SDK_INT >= 23) {
                getSystemService(BluetoothManager::class.java)
            } else {
                getSystemService(BLUETOOTH_SERVICE)
            }) as BluetoothManager

            val adapter = bluetoothManager.adapter

            if( adapter != null ) {
                try {
                    manualDevice = adapter.getRemoteDevice(address)
                } catch( e: Exception ){
                    manualDevice = null
                }
            }

            if( manualDevice != null ) {
                // BluetoothDevice equality compares addresses, so a manual address that matches a
                // paired device is not listed twice.
                if( !deviceList.contains(manualDevice) ) {
                    deviceList.add(manualDevice)
                }
            }
        }
        deviceList.add(null)

        val listView = ListView(this)
        val builder = AlertDialog.Builder(this)

        builder.setAdapter(deviceList, DeviceSelectListener(deviceList, this))
        builder.setTitle(R.string.msg_select_device)
        builder.setView(listView)
        builder.create().show()
    }

    fun showAddressInput() {
        // The hint shows the expected six-pair colon format. The OK press is handled by
        // BluetoothAddressListener, and Cancel just closes the dialog.
        val edittext = AddressEditText(this)
        edittext.setHint("00:00:00:00:00:00")
        val alertdialog = AlertDialog.Builder(this)
        alertdialog.setTitle("Input Bluetooth address")
        alertdialog.setView(edittext)
        alertdialog.setPositiveButton("OK", BluetoothAddressListener(edittext,this))
        alertdialog.setNegativeButton("Cancel", null)
        alertdialog.setCancelable(true)
        alertdialog.create().show()
    }

    /**
     * A null device disconnects any bound service and stops it. A device while bound first
     * disconnects the current one and then restarts the service with the new device as an extra. A
     * device while unbound just starts the service with that extra.
     */
    fun connectDevice(device: BluetoothDevice?) {
        val serviceIntent = Intent(applicationContext, AmazfitBipButtonService::class.java)

        if (device == null) {
            if( mBindedService != null ) {
                mBindedService!!.disconnect()
            }
            stopService(serviceIntent)
        } else if( mBindedService != null ) {
            mBindedService!!.disconnect()
            serviceIntent.putExtra("device", device)
            startService(serviceIntent)
        } else {
            serviceIntent.putExtra("device", device)
            startService(serviceIntent)
        }


        val pref = getSharedPreferences("device", Context.MODE_PRIVATE)
        val editor = pref.edit()

        // A null device is stored as an empty string, so clearing the device also clears the saved
        // address.
        editor.putString("address", device?.address ?: "")
        editor.apply()

        // The manual address is written only for a real device, so disconnecting does not erase
        // the entry the chooser adds back.
        if( device != null ) {
            val prefs = getSharedPreferences("manual_device", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            editor.putString("address", device.address)
            editor.apply()
        }

        // Refreshes the home screen's device info only if the home fragment is the one currently
        // attached.
        val fragment = supportFragmentManager.findFragmentByTag("HOME")
        if (fragment is HomeFragment) {
            fragment.updateDeviceInfo(this)
        }
    }

    companion object {
        const val DEFAULT_REQUEST_CODE: Int = 0

        @JvmStatic
        fun applyConsent(activity: MainActivity, canShowAds: Boolean) {
            val isGDPR = GdprManager.ConsentPreferences.isGdprApplies(activity)
            val hasAdsConsent = GdprManager.ConsentPreferences.hasAdsConsent(activity)
            Log.d("MainActivity", "isGDPR=$isGDPR")
            Log.d("MainActivity", "canShowAds=$hasAdsConsent")


            val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            firebaseAnalytics.setAnalyticsCollectionEnabled(canShowAds && GdprManager.ConsentPreferences.hasConsent(activity))

            if( !canShowAds ) {
                Log.d("MainActivity","initBilling : already purchased")
                activity.updateAdViews(true)

            } else {
                val billingHelper = BillingManager(activity, PurchaseListener(activity))
                activity.billingHelper = billingHelper
                billingHelper.setupBillingClient(true)
            }
        }
    }
}
