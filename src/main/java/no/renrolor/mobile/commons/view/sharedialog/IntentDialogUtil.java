/*
 * Offers the installed apps that can handle a text share in a single-choice dialog and, on a tap,
 * starts the chosen app with the caller's intent. showAppListDialog asks PackageManager for
 * activities matching the intent's action with type text/plain. It splits them into apps whose
 * package is in the caller's list and the rest, then merges both groups through
 * addToShareListWithoutDuplicate so each package appears once. showDialog turns the merged list
 * into an AlertDialog, and invokeApplication notifies the optional listener before it targets and
 * launches the picked activity.
 */
package no.renrolor.mobile.commons.view.sharedialog;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.widget.ArrayAdapter;

import java.util.ArrayList;
import java.util.List;

import no.renrolor.mobile.commons.R;

/**
 * Utility class for Intent dialog
 */
public class IntentDialogUtil {

    /**
    * Shares text to other applications. Uses a List of package names to sort apps for quick selection.
    * @param title The title of the dialog-window
    * @param prioritizedShare Package names sorted by priority; these apps are listed first
     * @param  appChosenListener listener that contains callback method for clicked subapp
    */
    public static void showAppListDialog(Context context, final Intent intentAction, String title, List<String> prioritizedShare, OnAppChosenListener appChosenListener) {

        final List<ResolveInfo> priorityShare;
        final List<String> priorityShareAvoidDuplicate;

        PackageManager packageManager = context.getPackageManager();
        // The query intent carries only the action and the text/plain type, so the caller's own
        // type, data and extras do not narrow the list of apps.
        Intent sendIntent = new Intent(intentAction.getAction());
        sendIntent.setType("text/plain");

        List<ResolveInfo> resInfo = packageManager.queryIntentActivities(sendIntent, 0);

        List<ResolveInfo> hightPriorityShare = new ArrayList<>();
        List<ResolveInfo> lowPriorityShare = new ArrayList<>();

        priorityShare = new ArrayList<>();
        priorityShareAvoidDuplicate = new ArrayList<>();

        //Split pool of apps into two groups, and then place them according to priority in
        //priorityShare
        for (ResolveInfo resolveInfo : resInfo) {
            // Membership alone decides the group: the position inside prioritizedShare is not
            // used, so apps in each group keep the order PackageManager returned. Example: results
            // A(pkg x), B(pkg y), C(pkg x) with prioritizedShare [y] give high [B] and low [A, C],
            // and the final list is [B, A].
            if (prioritizedShare.contains(resolveInfo.activityInfo.packageName)) {
                hightPriorityShare.add(resolveInfo);
            } else {
                lowPriorityShare.add(resolveInfo);
            }
        }
        // The high group is merged first so its entries sit at the top. The shared package-name
        // list makes a package that offers several matching activities show only its first one,
        // which is why C is dropped in the example.
        addToShareListWithoutDuplicate(hightPriorityShare, priorityShare, priorityShareAvoidDuplicate);
        addToShareListWithoutDuplicate(lowPriorityShare, priorityShare, priorityShareAvoidDuplicate);

        showDialog(context, title, priorityShare, intentAction, appChosenListener);
    }

    private static void showDialog(final Context context, String title, final List<ResolveInfo> priorityShare, final Intent intentAction, final OnAppChosenListener appChosenListener) {
        if (priorityShare.isEmpty()) {
            if (priorityShare.size() == 1) {
                invokeApplication(priorityShare.get(0), intentAction, appChosenListener, context);
            }
        } else {
            ArrayAdapter<ResolveInfo> adapter = new ChooserArrayAdapter(context, R.layout.row_share_app, R.id.textViewShare, priorityShare);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AlertDialogTheme));
            builder.setTitle(title)
                    .setAdapter(adapter, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int item) {
                            // The click index maps straight into priorityShare because the adapter
                            // was built on that same list.
                            ResolveInfo info = priorityShare.get(item);
                            invokeApplication(info, intentAction, appChosenListener, context);
                        }
                    }).show();
        }
    }

    private static void addToShareListWithoutDuplicate(List<ResolveInfo> hightPriorityShare, List<ResolveInfo> priorityShare, List<String> priorityShareAvoidDuplicate) {
        for (ResolveInfo resolveInfo : hightPriorityShare) {
            if (!priorityShareAvoidDuplicate.contains(resolveInfo.activityInfo.packageName)) {
                priorityShare.add(resolveInfo);
                priorityShareAvoidDuplicate.add(resolveInfo.activityInfo.packageName);
            }
        }
    }


    private static void invokeApplication(ResolveInfo resolveInfo, final Intent intentAction, OnAppChosenListener appChosenListener, final Context context) {

        if (appChosenListener != null) {
            appChosenListener.onAppChosen(resolveInfo);
        }
        final ComponentName comp = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);

        // setComponent changes the caller's intentAction object itself, so it now targets this one
        // activity while keeping its own extras.
        intentAction.setComponent(comp);
        // Only SecurityException is caught and logged here; any other exception from startActivity
        // is not handled in this method.
        try {
            context.startActivity(intentAction);
        } catch (SecurityException e) {
            Log.e(IntentDialogUtil.class.getName(), "SecurityException: " + e.getMessage());
        }
    }

    public interface OnAppChosenListener {
        void onAppChosen(ResolveInfo appInfo);
    }

}
