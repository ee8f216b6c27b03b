/*
 * Adapts DataActivity to a ListView: data counts as present when the adapter is non-empty,
 * reloading rebinds the adapter, and a parsed ArrayList replaces an ArrayAdapter's contents before
 * the list is shown.
 */
package no.lanlelin.activity.patterns;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import no.lanlelin.activity.view.LoadingDialog.LoadingViewState;

public class DataListActivity extends DataActivity {

	private static final String DataListTag  = "DataListActivity";
	
	public ListView listView;
	public BaseAdapter listAdapter;
	
	public boolean isDataPresent() {
		return (!listAdapter.isEmpty());
	}
	
	public void reloadData() {
		listView.setAdapter(listAdapter);
	}
	
	public void dataConnectionDidFailWithError(Exception exception) {
		
		if (super.isDataLoadedFromCacheOnError() == true){
			listView.setVisibility(View.VISIBLE);
			reloadData();
			verifyData();
		} else {
			super.dataConnectionDidFailWithError(exception);
		}

	}
	
	@SuppressWarnings("unchecked")
	public void dataConnectionDidFinishParsingObject(Object object) {
		
		// Recorded first, so a result that is empty or of another type still marks the action as
		// run.
		dataAction.setActionLastRunDate();
		
		if (object instanceof ArrayList && listAdapter instanceof ArrayAdapter) {
			
			ArrayList<Object> objectsArray = (ArrayList<Object>) object;
			ArrayAdapter<Object> adapter = (ArrayAdapter<Object>) listAdapter;
			
			// Clearing first makes the result replace the old rows rather than add to them.
			adapter.clear();
			for (Object currentObject : objectsArray){
				adapter.add(currentObject);
			}
			
		}
		
		super.dataConnectionDidFinishParsingObject(object);
		
		// The list is shown only when verifyData hid the dialog; an empty result leaves the error
		// in view.
		if (loadingView.state == LoadingViewState.LoadingViewStateHidden){
			listView.setVisibility(View.VISIBLE);
		}
		
	}
	
}
