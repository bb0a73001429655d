/*
 * Describes one API as a name plus the builder that creates its client, and declares the contracts
 * around it. A Client is connected, queried and disconnected by its caller, and a ClientBuilder
 * turns a context, looper, settings, options and callbacks into such a client. ApiOptions is the
 * type of options an API accepts. NO_OPTIONS is one shared instance for APIs that take none, while
 * the account and sign-in variants expose the identity to use. Both fields are final and set once
 * in the constructor.
 */
package app.api;

import android.accounts.Account;
import android.content.Context;
import android.os.Looper;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Scope;

import java.util.Set;

import s3.u_2;

public final class Api<O extends Api.ApiOptions> {

    public final String name;

    public final ClientBuilder<?, O> clientBuilder;

    public static abstract class ClientBuilderBase<T, O> {

    }

    public interface Client {

        void setStatusCallback(u_2 connectionStatus);

        void connect(t3.b_2.c_2 connectionProgressReport);

        void disconnect();

        boolean isConnected();

        boolean requiresGooglePlayServices();

        boolean requiresSignIn();

        boolean requiresAccount();

        int getMinApkVersion();

        String getStartServiceAction();

        String getEndpointPackageName();

        void getRemoteService(t3.h_2 accessor, Set<Scope> scopes);

        void setAccountName(String accountName);

        q3.d_2[] getRequiredFeatures();

        Set<Scope> getScopes();

    }

    public static abstract class ClientBuilder<T extends Client, O> extends ClientBuilderBase<T, O> {

        /**
         * Subclasses must override this. The base version always throws
         * UnsupportedOperationException, so the legacy entry point, which forwards here, fails too
         * unless one of them is overridden.
         */
        public Client buildClient(
                Context context,
                Looper looper,
                t3.c_2 settings,
                ApiOptions options,
                s3.c_2 connectionCallbacks,
                s3.i_2 connectionFailedListener) {
            throw new UnsupportedOperationException("buildClient must be implemented");
        }

        @Deprecated
        public Client buildClientLegacy(
                Context context,
                Looper looper,
                t3.c_2 settings,
                ApiOptions options,
                d_2.a_2 connectionCallbacks,
                d_2.b_2 connectionFailedListener) {
            return buildClient(context, looper, settings, options, connectionCallbacks, connectionFailedListener);
        }
    }

    public interface ApiOptions {

        final class NoOptions implements ApiOptions {

        }

        public interface AccountOptions extends ApiOptions {
            Account getAccount();
        }

        public interface GoogleSignInOptions extends ApiOptions {
            GoogleSignInAccount getGoogleSignInAccount();
        }

        NoOptions NO_OPTIONS = new NoOptions();
    }

    public static class ClientKeyBase<C> {

    }

    public static final class ClientKey<C extends Client> extends ClientKeyBase<C> {

    }

    /**
     * The generic C ties the builder and the key to the same Client subtype, so passing a
     * mismatched pair does not compile.
     */
    public <C extends Client> Api(String name, ClientBuilder<C, O> builder, ClientKey<C> clientKey) {
        this.name = name;
        this.clientBuilder = builder;
    }

}
