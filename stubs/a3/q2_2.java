// Stand-in for the ads SDK's client behind an ad view: i is its remote ad manager, which there
// is none of without the ads SDK.
package a3;

public final class q2_2 {
    public l0_2 i;
}
