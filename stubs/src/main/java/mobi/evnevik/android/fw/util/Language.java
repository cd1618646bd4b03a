// Stand-in for the maker's ad framework: the languages that ads come in.
package mobi.evnevik.android.fw.util;

public enum Language {
	CHINESE, ENGLISH
}
