// Stands in for Play services' signed-in account type (no sign-in here).
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
}
