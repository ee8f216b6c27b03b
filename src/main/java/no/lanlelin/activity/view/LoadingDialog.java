/*
 * Shows an indeterminate progress dialog while loading and an alert on error, driven by
 * setLoadingViewState, which records the new state and then updates what is on screen. loadingText
 * and errorText are read only when the dialog or alert opens, so set them before changing the
 * state.
 */
package no.lanlelin.activity.view;

import android.app.ProgressDialog;
import android.content.Context;

import no.lanlelin.utilities.R;
import no.lanlelin.various.factories.NotificationFactory;

public class LoadingDialog {
	private Context context;
	private ProgressDialog progressDialog; 
	public String loadingText;
	public String errorText;
	public LoadingViewState state;
	
	private void showProgressDialog()
	{
		// Dismissing first means a repeated Loading state replaces the earlier dialog instead of
		// leaving it open with no reference left to close it.
		dismissProgressDialog();
		progressDialog = ProgressDialog.show(context, "", loadingText, true);
	}
	
	private void dismissProgressDialog()
	{
		if (progressDialog!=null)
			progressDialog.dismiss();
	}
	
	private void showErrorDialog()
	{
		NotificationFactory.showSimpleAlertDialog(context, context.getString(R.string.CommonErrorTitle), errorText, context.getString(R.string.CommonOk));
	}
	
	public void setLoadingViewState(LoadingViewState loadingViewState) {
		switch (loadingViewState) {
		case LoadingViewStateLoading:
			state = LoadingViewState.LoadingViewStateLoading;
			showProgressDialog();
			break;
		case LoadingViewStateHidden:
			state = LoadingViewState.LoadingViewStateHidden;
			dismissProgressDialog();
			break;
		case LoadingViewStateError:
			state = LoadingViewState.LoadingViewStateError;
			dismissProgressDialog();
			showErrorDialog();
			break;
		default:
			dismissProgressDialog();
			break;
		}
	}
	
	public enum LoadingViewState {
		LoadingViewStateLoading,
		LoadingViewStateError,
		LoadingViewStateHidden
	}
	
	public LoadingDialog(Context context)
	{
		this.context = context;
	}
}
