// Stand-in for a consent SDK part the form bridge is built with; it carries nothing here.
package f4;

public final class d_2 {
}
