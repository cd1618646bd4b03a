// Stand-in for the maker's ad framework: the ids of the last ad requests, empty while no ad
// server answers.
package mobi.evnevik.android.fw.util;

public class AdRequestInfo {
	private static final AdRequestInfo INSTANCE = new AdRequestInfo();
	public String ridC = "";
	public String ridN = "";
	public String reqdtC = "";
	public String reqdtN = "";

	public static AdRequestInfo getInstance() {
		return INSTANCE;
	}
}
