package app.ui.bottombar;

/**
 * Holds the FAB translation and cradle coordinates on both axes.
 */
public final class BottomAppBarSavedState extends o5.e_2 implements Cloneable {
    public float fabTranslationX;
    public float cradleX;
    public float fabTranslationY;
    public float cradleY;
}
