/*
 * Backs a list that mixes section headers and forecast rows, keeping each added item and its row
 * type in two parallel lists so position i in one always matches position i in the other. Callers
 * append with addForecastItem or addHeaderItem, each of which refreshes the list. getView then
 * picks a header cell or a forecast cell by the stored type, reusing a recycled view when it is of
 * the right class. Header items must be Strings and forecast items ForecastData, since getView
 * casts them.
 */
package no.renrolor.yr.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import no.renrolor.yr.activity.view.ForecastCell;
import no.renrolor.yr.activity.view.ForecastHeaderCell;
import no.renrolor.yr.business.data.ForecastData;

public class ForecastAdapter extends BaseAdapter {



	 	private static final int TYPE_FORECAST = 0;
	    private static final int TYPE_HEADER = 1;
	    private static final int TYPE_COUNT = 2;

	    private Context mContext;
	    
	    /**
	     * Raw list holding both String headers and ForecastData rows; its size is the row count.
	     */
	    private ArrayList mItems = new ArrayList();
	    private ArrayList<Integer> mTypes = new ArrayList<Integer>();
	    
	   
	    public ForecastAdapter(Context context) {
			mContext = context;
		}

		public void addForecastItem(final Object item) {
	        mItems.add(item);
	        mTypes.add(TYPE_FORECAST);
	        notifyDataSetChanged();
	    }

	    public void addHeaderItem(final Object item) {
	        mItems.add(item);
	        mTypes.add(TYPE_HEADER);
	        notifyDataSetChanged();
	    }
	    
	    public void clear() {
	    	// Both lists are replaced together so they stay the same length.
	    	mItems = new ArrayList();
	    	mTypes = new ArrayList<Integer>();
	        notifyDataSetChanged();
	    }

	    @Override
	    public int getCount() {
	        return mItems.size();
	    }

	    @Override
	    public Object getItem(int position) {
	        return mItems.get(position);
	    }

	    @Override
	    public long getItemId(int position) {
	        return position;
	    }

	    @Override
	    public int getItemViewType(int position) {
	        return mTypes.get(position);
	    }

	    @Override
	    public int getViewTypeCount() {
	        return TYPE_COUNT;
	    }
	    
	    
	    
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View result;
			// The type comes from mTypes, so a String added through addForecastItem would fail the
			// ForecastData cast below.
			int type = getItemViewType(position);
		      
			switch(type){
			case TYPE_FORECAST:
				result = getViewForForecastData((ForecastData) getItem(position), convertView, position);
				break;
			case TYPE_HEADER:
				result = getViewForHeader((String) getItem(position), convertView);
				break;
			default:
				result = convertView;
			}

			return result;
		}
		

		private View getViewForForecastData(ForecastData data, View convertView, int position){
			
			ForecastCell view = null;
			if(convertView != null && convertView instanceof ForecastCell){
				view = (ForecastCell) convertView;	
			}
			
			// the second row is shown as a large cell
			int type = ForecastCell.TYPE_DEFAULT;
			if(position == 1) type = ForecastCell.TYPE_LARGE;
			// Position 1 uses a large cell while other forecast rows use the default one, yet both
			// share one adapter view type, so a recycled cell is kept only if its layout type
			// matches; e.g. a default cell handed back for position 1 is dropped and a large one
			// built.
			if(view == null || view.type != type){
				view = new ForecastCell(this.mContext, type);				
			}
			
			view.setData(data);
			
			return view;
		}
		
		private View getViewForHeader(String title, View convertView){
			
			// A recycled view of another class is replaced by a fresh header cell.
			if(convertView == null || !(convertView instanceof ForecastHeaderCell)){
				convertView = new ForecastHeaderCell(mContext);
			}
			ForecastHeaderCell view = (ForecastHeaderCell) convertView;
			view.setTitle(title);
			
			return convertView;
		}
}
