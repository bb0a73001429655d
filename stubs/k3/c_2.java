// Stand-in for the ads SDK's RewardedAd (type only: no rewarded ad ever loads).
package k3;

public abstract class c_2 {
}
