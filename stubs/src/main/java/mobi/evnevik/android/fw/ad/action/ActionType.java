// Stand-in for the maker's ad framework: where an ad was launched from.
package mobi.evnevik.android.fw.ad.action;

public enum ActionType {
	EXIT
}
