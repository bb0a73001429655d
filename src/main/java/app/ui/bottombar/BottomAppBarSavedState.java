/*
 * Holds FAB translation and cradle coordinates as public floats on an edge treatment.
 */
package app.ui.bottombar;

public final class BottomAppBarSavedState extends com.google.android.material.shape.EdgeTreatment implements Cloneable {
    public float fabTranslationX;
    public float cradleX;
    public float fabTranslationY;
    public float cradleY;
}
