// Stand-in for the maker's ad framework: the kinds of gift view.
package mobi.evnevik.android.fw;

public enum GiftType {
	GIFT, OPEN
}
