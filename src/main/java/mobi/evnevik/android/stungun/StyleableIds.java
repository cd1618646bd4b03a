/*
 * Attribute id arrays for obtainStyledAttributes, where an id's position is its read index.
 */
package mobi.evnevik.android.stungun;

public final class StyleableIds {
	public static final int[] fourAttrIds = {
		2130771970,
		2130771971,
		2130771972,
		2130771973
	};
	public static final int[] seekBarPreferenceAttrs = {
		2130771968,
		2130771969
	};
}
