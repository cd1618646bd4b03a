// Stand-in for the maker's ad framework: ads in Chinese open the app market's search.
package mobi.evnevik.android.fw.ad.action;

public class ChineseAdAction extends AdAction {
	public ChineseAdAction() {
		super("market://search?q=pname:");
	}
}
