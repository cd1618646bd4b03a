// Stand-in for the maker's ad framework: ads in English open the app's market page.
package mobi.evnevik.android.fw.ad.action;

public class EnglishAdAction extends AdAction {
	public EnglishAdAction() {
		super("market://details?id=");
	}
}
