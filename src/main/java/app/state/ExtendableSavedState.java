/*
 * Saves view state plus a map of named Bundles through a Parcel. The parcel holds the superclass
 * state, then the entry count, then all keys, then all Bundles in the same order. The reading
 * constructor consumes them in that order and rebuilds the map key by key.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

public final class ExtendableSavedState extends androidx.customview.view.AbsSavedState {

    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader loader) {
            return new ExtendableSavedState(parcel, loader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;


    /**
     * A count of 0 yields an empty map. The key and Bundle arrays both hold N items, and equal
     * positions pair each key with its Bundle.
     */
    public ExtendableSavedState(Parcel source, ClassLoader loader) {
        super(source, loader);
        final int N = source.readInt();
        final String[] keys = new String[N];
        source.readStringArray(keys);
        final Bundle[] states = new Bundle[N];
        source.readTypedArray(states, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(N);
        for (int i = 0; i < N; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The super state goes first so the superclass constructor reads it back before the count.
        dest.writeParcelable(getSuperState(), flags);

        final int N = states.size();
        dest.writeInt(N);
        final String[] keys = new String[N];
        final Bundle[] states = new Bundle[N];
        for (int i = 0; i < N; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        dest.writeStringArray(keys);
        // Bundles are written with flags 0 rather than the caller's flags, and read back on the
        // other side with Bundle.CREATOR.
        dest.writeTypedArray(states, 0);
    }

    @Override
    public String toString() {
        return "ExtendableSavedState{" + Integer.toHexString(System.identityHashCode(this)) + " states="
               + states + "}";
    }
}
