// Stand-in for the maker's ad framework: the exit dialog's ad grid binds its items as a
// SimpleAdapter does.
package mobi.evnevik.android.fw;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class AdGridAdapter extends SimpleAdapter {
	public AdGridAdapter(Context context, List<? extends Map<String, ?>> data, int resource,
			String[] from, int[] to) {
		super(context, data, resource, from, to);
	}
}
