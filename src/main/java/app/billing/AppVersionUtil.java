/*
 * Reads the app's own version name from the package manager. It uses the flags overload on API 33
 * and later and the int overload before that. A missing package or a null version name surfaces as
 * an exception rather than a fallback value.
 */
package app.billing;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

public final class AppVersionUtil {
    public static String getVersionName(Context context) {
        try {
            PackageInfo packageInfo;
            Intrinsics.checkNotNullParameter(context, "<this>");
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.PackageInfoFlags.of(0L));
                Intrinsics.checkNotNullExpressionValue(packageInfo, "{\n                    pa\u2026.of(0))\n                }");
            } else {
                packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                Intrinsics.checkNotNullExpressionValue(packageInfo, "{\n                    @S\u2026ame, 0)\n                }");
            }
            String str = packageInfo.versionName;
            Intrinsics.checkNotNullExpressionValue(str, "packageInfo.versionName");
            return str;
        } catch (PackageManager.NameNotFoundException e) {
            // Because sneakyThrow is declared to return RuntimeException, this throw compiles,
            // while the original NameNotFoundException propagates unchanged and undeclared.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
