/*
 * Gives typed access to the fragment_history layout under a RelativeLayout root. bind searches the
 * root for six required descendants in a fixed order. Two of them, the edit-list and toolbar
 * includes, are passed to their own binding classes, and the field keeps that binding rather than
 * the raw view. The root itself fills one more field. The private constructor stores everything in
 * final fields. The first missing view stops the search and causes an exception naming its id.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;
import no.renrolor.yr.common.view.CustomSwipeToRefresh;
import no.renrolor.yr.common.view.LoadingView;

public final class FragmentHistoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Holds the binding built from the include_edit_list view, not the view itself.
   */
  @NonNull
  public final IncludeEditListBinding includeEditList;

  /**
   * Not looked up by id: bind assigns the root itself here, so this field and getRoot return the
   * same object.
   */
  @NonNull
  public final RelativeLayout layoutHistoryRoot;

  /**
   * Like includeEditList, this holds the binding built from the layout_toolbar view.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final LoadingView loadingLayout;

  @NonNull
  public final RecyclerView recyclerViewHistory;

  @NonNull
  public final CustomSwipeToRefresh swipeRefresh;

  private FragmentHistoryBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
      @NonNull IncludeEditListBinding includeEditList, @NonNull RelativeLayout layoutHistoryRoot,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull LoadingView loadingLayout,
      @NonNull RecyclerView recyclerViewHistory, @NonNull CustomSwipeToRefresh swipeRefresh) {
    this.rootView = rootView;
    this.divider = divider;
    this.includeEditList = includeEditList;
    this.layoutHistoryRoot = layoutHistoryRoot;
    this.layoutToolbar = layoutToolbar;
    this.loadingLayout = loadingLayout;
    this.recyclerViewHistory = recyclerViewHistory;
    this.swipeRefresh = swipeRefresh;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always done by addView below rather than by the inflater; attachToParent true
    // with a null parent calls addView on null.
    View root = inflater.inflate(R.layout.fragment_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each search keeps the value the exception needs; after a break, id names
    // the first absent view and later ones are not searched. Example: if layout_toolbar is
    // missing, divider and the edit-list include are found and bound, and the loading, recycler
    // and swipe-refresh views are skipped.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.include_edit_list;
      View includeEditList = ViewBindings.findChildViewById(rootView, id);
      if (includeEditList == null) {
        break missingId;
      }
      // Runs only after the null check above; any exception thrown by IncludeEditListBinding.bind
      // propagates out of this bind unchanged, as nothing here catches it.
      IncludeEditListBinding binding_includeEditList = IncludeEditListBinding.bind(includeEditList);

      // The cast throws ClassCastException here, before any later lookup, if the root is not a
      // RelativeLayout.
      RelativeLayout layoutHistoryRoot = (RelativeLayout) rootView;

      id = R.id.layout_toolbar;
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.loadingLayout;
      LoadingView loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewHistory;
      RecyclerView recyclerViewHistory = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewHistory == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      CustomSwipeToRefresh swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      // rootView and layoutHistoryRoot are passed as the same object, cast twice to the same type.
      return new FragmentHistoryBinding((RelativeLayout) rootView, divider, binding_includeEditList,
          layoutHistoryRoot, binding_layoutToolbar, loadingLayout, recyclerViewHistory,
          swipeRefresh);
    }
    // Builds the message from the full resource name of the id that was being looked up when the
    // break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
