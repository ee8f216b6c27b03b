/*
 * Lets ArrayAdapter inflate or reuse each row from the resource layout. It then overwrites the
 * row's TextView with the resolved app's label and puts the app's icon to its left at the icon's
 * intrinsic size.
 */
package no.renrolor.mobile.commons.view.sharedialog;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Rows of the share chooser: each app's label with its icon on the left.
 */
public class ChooserArrayAdapter extends ArrayAdapter<ResolveInfo> {

    private final PackageManager packageManager;
    private final int textViewResourceId;

    public ChooserArrayAdapter(Context context, int resource, int textViewResourceId, List<ResolveInfo> apps) {
        super(context, resource, textViewResourceId, apps);
        this.packageManager = context.getPackageManager();
        this.textViewResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // super.getView inflates or recycles the row and sets the TextView to the item's toString,
        // which the next lines replace.
        View view = super.getView(position, convertView, parent);
        ResolveInfo info = getItem(position);
        TextView textView = (TextView) view.findViewById(textViewResourceId);
        // The label and icon are loaded from the PackageManager on every bind, including for
        // recycled rows.
        textView.setText(info.loadLabel(packageManager));
        textView.setCompoundDrawablesWithIntrinsicBounds(info.loadIcon(packageManager), null, null, null);
        return view;
    }
}
