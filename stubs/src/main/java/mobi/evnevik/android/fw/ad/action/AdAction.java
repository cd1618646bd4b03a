// Stand-in for the maker's ad framework: an ad action names the target that an ad opens, to
// which the ad's package name is appended.
package mobi.evnevik.android.fw.ad.action;

public class AdAction {
	public final String target;

	protected AdAction(String target) {
		this.target = target;
	}
}
