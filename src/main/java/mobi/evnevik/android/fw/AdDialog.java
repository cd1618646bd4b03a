/*
 * Shows an exit-style dialog. When ads are enabled and the device is online, it lists up to six ad
 * items in a grid; otherwise it shows a simple layout with the same buttons. onCreate picks the
 * layout, fills the grid from AdConfig and sends stat reports through buildParams, which needs
 * adRequest to be set first. onItemClick launches the tapped ad and reports it. onClick dismisses
 * the dialog and forwards ok or hide presses to the listener given to setOnButtonClickListener.
 */
package mobi.evnevik.android.fw;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mobi.evnevik.android.fw.ad.action.ActionType;
import mobi.evnevik.android.fw.ad.action.AdAction;
import mobi.evnevik.android.fw.ad.action.ChineseAdAction;
import mobi.evnevik.android.fw.ad.action.EnglishAdAction;
import mobi.evnevik.android.fw.config.AdConfig;
import mobi.evnevik.android.fw.net.ImageUtil;
import mobi.evnevik.android.fw.net.StatReporter;
import mobi.evnevik.android.fw.util.AdLauncher;
import mobi.evnevik.android.fw.util.AdRequestInfo;
import mobi.evnevik.android.fw.util.Language;
import mobi.evnevik.android.fw.util.NetworkUtil;
import mobi.evnevik.android.fw.util.ResourceUtil;
import mobi.evnevik.android.fw.util.model.AdItem;

public final class AdDialog extends Dialog
implements android.view.View.OnClickListener,
AdapterView.OnItemClickListener {

	private Language language;

	private DialogInterface.OnClickListener clickListener;

	private int okButtonId;
	
	private int hideButtonId;

	/**
	 * Starts true and is overwritten in onCreate from the current network state; while it is true
	 * the simple layout is used and no grid is built or reported.
	 */
	private boolean offline = true;

	/**
	 * Holds a copy of every configured ad item, not just the shown ones. Grid positions index into
	 * it because the grid takes the first items in the same order. It stays null on the simple
	 * layout.
	 */
	private List<AdItem> adItems;

	/**
	 * Set only on the ad path of onCreate; buildParams reads its fields, so it must be assigned
	 * before any report is built.
	 */
	private AdRequestInfo adRequest;

	/**
	 * Selects the layout variants that carry a hide button; onCreate tolerates a layout without
	 * one.
	 */
	private boolean useAltLayout = false;

	public AdDialog(final Context context) {
		// dialog theme
		super(context, 2131361795);
	}

	/**
	 * Parameters shared by every stat report of this dialog.
	 */
	private Map<String, String> buildParams() {
		// Every language other than Chinese is reported as en.
		final String lang = (language == Language.CHINESE) ? "cn" : "en";
		final Map<String, String> params = new HashMap<String, String>();
		params.put("rid_c", adRequest.ridC);
		params.put("rid_n", adRequest.ridN);
		params.put("reqdt_c", adRequest.reqdtC);
		params.put("reqdt_n", adRequest.reqdtN);
		params.put("_l", lang);
		return params;
	}

	/**
	 * Sets the listener for the dialog's buttons.
	 */
	public final void setOnButtonClickListener(final DialogInterface.OnClickListener l) {
		clickListener = l;
	}

	@Override
	public final void onClick(final View view) {
		// Dismisses before notifying the listener. The ok button maps to BUTTON_POSITIVE and the
		// hide button to BUTTON_NEUTRAL; any other view, such as the cancel button, only
		// dismisses.
		dismiss();
		if (view.getId() == okButtonId) {
			if (clickListener != null) {
				clickListener.onClick(this, DialogInterface.BUTTON_POSITIVE);
			}
		} else if (view.getId() == hideButtonId) {
			if (clickListener != null) {
				clickListener.onClick(this, DialogInterface.BUTTON_NEUTRAL);
			}
		}
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Network state and language are recomputed on each creation, before the layout choice
		// below depends on them.
		offline = !NetworkUtil.isNetworkConnected(getContext());
		language = AdConfig.getInstance().isChinese() ? Language.CHINESE : Language.ENGLISH;

		int layout = ResourceUtil.getIdentifier(getContext(), "layout", "dialog_ex");
		int layoutSimple = ResourceUtil.getIdentifier(getContext(), "layout", "dialog_ex_simple");
		
		int layoutWithHide = ResourceUtil.getIdentifier(getContext(), "layout", "dialog_ex_with_hide");
		int layoutSimpleWithHide = ResourceUtil.getIdentifier(getContext(), "layout", "dialog_ex_simple_with_hide");
		
		okButtonId = ResourceUtil.getIdentifier(getContext(), "id", "dialog_ex_btn_ok");
		hideButtonId = ResourceUtil.getIdentifier(getContext(), "id", "dialog_ex_btn_hide");
		
		int cancelButtonId = ResourceUtil.getIdentifier(getContext(), "id", "dialog_ex_btn_cancel");
		
		// On the simple-layout branch, grid setup and every report are skipped, leaving adItems
		// and adRequest null.
		if (AdConfig.getInstance().isAdEnabled() && !offline) {
			if (useAltLayout) {
				setContentView(layoutWithHide);
			} else {
			setContentView(layout);
			}

			adRequest = AdRequestInfo.getInstance();

			// The first report, with req_type 2, goes out once the ad layout is set and before the
			// grid is filled.
			Map<String, String> params = buildParams();
			params.put("req_type", "2");
			StatReporter.getInstance().report(params);

			final int itemImageId = ResourceUtil.getIdentifier(getContext(), "id", "dialog_ex_grid_item_image");
			final int itemTextId = ResourceUtil.getIdentifier(getContext(), "id", "dialog_ex_grid_item_text");

			final int gridId = ResourceUtil.getIdentifier(getContext(), "id", "dialog_ex_grid");
			final int gridItemId = ResourceUtil.getIdentifier(getContext(), "layout", "dialog_ex_grid_item");

			final List<AdItem> allAdItems = AdConfig.getInstance().getAdItems();
			int itemCount = allAdItems.size();

			// Caps the grid at six entries: ten configured items show six, four show four, and
			// none leaves an empty grid with an empty adids value and adids_num 0.
			final int maxAdItem = 6;
			if (itemCount >= maxAdItem) {
				itemCount = maxAdItem;
			}

			adItems = new ArrayList<AdItem>(allAdItems);

			// adIdNum counts the ids appended. For items with ids x and y, the buffer becomes
			// "x,y," and is later trimmed to "x,y", with adids_num 2.
			int adIdNum = 0;
			StringBuffer adIds = new StringBuffer();

			List<Map<String, Object>> data = new ArrayList<Map<String, Object>>();
			for (int i = 0; i < itemCount; ++i) {
				AdItem ai = allAdItems.get(i);
				// The grid gets a local image path derived from the item's image url, stored under
				// the keys the adapter maps to the image and text views.
				String imagePath = ImageUtil.getImagePath(ai.getImageUrl());
				Map<String,Object> item = new HashMap<String,Object>();
				item.put("imageItem", imagePath);
				item.put("textItem", ai.getTitle());
				data.add(item);
				adIds.append(ai.getId()).append(',');
				adIdNum++;
			}
			final AdGridAdapter gridAdapter = new AdGridAdapter(getContext(),
					data, gridItemId, new String[] {"imageItem","textItem"},
					new int[] {itemImageId, itemTextId});

			final GridView grid = (GridView) findViewById(gridId);
			grid.setAdapter(gridAdapter);
			grid.setOnItemClickListener(this);

			// drop the trailing separator
			if (adIds.length() > 0 && adIds.charAt(adIds.length() - 1) == ',') {
				adIds.deleteCharAt(adIds.length() - 1);
			}

			// The second report lists exactly the ids shown in the grid, in grid order.
			Map<String, String> params2 = buildParams();
			params2.put("req_type", "3");
			params2.put("adids", adIds.toString());
			params2.put("adids_num", String.valueOf(adIdNum));
			StatReporter.getInstance().report(params2);
		} else {
			if (useAltLayout) {
				setContentView(layoutSimpleWithHide);
			} else {
			setContentView(layoutSimple);
			}
		}

		// The ok and cancel buttons are looked up in every layout variant, while the hide button
		// is optional, hence the null check below.
		findViewById(okButtonId).setOnClickListener(this);
		findViewById(cancelButtonId).setOnClickListener(this);
		final View hideBtn = findViewById(hideButtonId);
		if (hideBtn != null) {
			hideBtn.setOnClickListener(this);
		}
	}

	@Override
	public final void onItemClick(final AdapterView parent, final View view,
			final int position, final long id) {
		// The simple layout has no grid, so this guards against a missing item list.
		if (adItems == null) {
			return;
		}

		// position matches the index in adItems because the grid data was built from the same list
		// in the same order.
		final AdItem adItem = adItems.get(position);
		if (adItem != null) {

			// The action class follows the language fixed in onCreate, and its target is handed to
			// the launcher along with the item's details.
			final AdAction action = (Language.CHINESE == language) ?
					new ChineseAdAction() : new EnglishAdAction();

			AdLauncher.launch(adItem.getPackageName(), getContext(),
					ActionType.EXIT, adItem.getTitle(),
					adItem.getDesc(), adItem.getId(), adItem.getIconUrl(),
					action.target, language);

			// The click report adds the tapped ad id and req_type 4 to the shared parameters.
			Map<String, String> params = buildParams();
			params.put("adid", adItem.getId());
			params.put("req_type", "4");
			StatReporter.getInstance().report(params);
		}
	}

}
