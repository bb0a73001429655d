/*
 * Application subclass whose only member is a constant flag set to zero.
 */
package app.bluetooth.ui;

import android.app.Application;

public final class App extends Application {
   
    public static final int DEBUG_FLAG = 0;
    
}
