/*
 * Shows a single list section title, inflating forecast_list_header into itself and caching its
 * title TextView so setTitle can update it directly.
 */
package no.renrolor.yr.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import no.renrolor.yr.R;

public class ForecastHeaderCell extends LinearLayout {

    private TextView mTitle;
	
	public ForecastHeaderCell(Context context) {
		super(context);

		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(infService);
		li.inflate(R.layout.forecast_list_header, this, true);

		initViews();
	}
	
	public void setTitle(String title){
		// Depends on initViews having run in the constructor, which caches mTitle.
		mTitle.setText(title);
	}

    public void initViews() {
        mTitle = (TextView)findViewById(R.id.list_header_title);
    }
}
