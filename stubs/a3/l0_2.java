// Stand-in for the ads SDK's remote ad manager: p0 tells whether an ad is loading.
package a3;

import android.os.RemoteException;

public interface l0_2 {
    boolean p0() throws RemoteException;
}
