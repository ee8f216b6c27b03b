/*
 * Gives typed access to the fragment_main layout, whose root is a CoordinatorLayout. After
 * inflation, bind runs fourteen lookups by id in a fixed order. The include_service_announcement
 * view is wrapped in its own binding, and the root and all fourteen results go to the private
 * constructor, which stores them in final fields. Any absent view ends the lookups and makes bind
 * throw with the name of that id, so a returned instance always has every field set.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import no.renrolor.yr.R;
import no.renrolor.yr.common.view.CustomSwipeToRefresh;
import no.renrolor.yr.common.view.LoadingView;
import no.renrolor.yr.weatherdetail.view.LocationInfoView;

public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final ComposeView banner;

  @NonNull
  public final BottomNavigationView bottomNavigationView;

  @NonNull
  public final ComposeView composeTitleHeader;

  @NonNull
  public final View dividerToolbar;

  @NonNull
  public final ComposeView extremeWeatherBannerCompose;

  /**
   * Holds the binding built from the include_service_announcement view rather than the view
   * itself; its inner views are reached through that binding.
   */
  @NonNull
  public final IncludeServiceAnnouncementBinding includeServiceAnnouncement;

  @NonNull
  public final View layoutBottomNavigationMock;

  @NonNull
  public final FrameLayout layoutContent;

  @NonNull
  public final LoadingView loadingLayout;

  @NonNull
  public final LocationInfoView locationInfo;

  /**
   * Found among the root's descendants by findChildViewById, so this is a separate
   * CoordinatorLayout from the one getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout snackBarLocation;

  @NonNull
  public final CustomSwipeToRefresh swipeRefresh;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Only bind calls this, and only after all fourteen lookups returned non-null.
   */
  private FragmentMainBinding(@NonNull CoordinatorLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull ComposeView banner, @NonNull BottomNavigationView bottomNavigationView,
      @NonNull ComposeView composeTitleHeader, @NonNull View dividerToolbar,
      @NonNull ComposeView extremeWeatherBannerCompose,
      @NonNull IncludeServiceAnnouncementBinding includeServiceAnnouncement,
      @NonNull View layoutBottomNavigationMock, @NonNull FrameLayout layoutContent,
      @NonNull LoadingView loadingLayout, @NonNull LocationInfoView locationInfo,
      @NonNull CoordinatorLayout snackBarLocation, @NonNull CustomSwipeToRefresh swipeRefresh,
      @NonNull MaterialToolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.banner = banner;
    this.bottomNavigationView = bottomNavigationView;
    this.composeTitleHeader = composeTitleHeader;
    this.dividerToolbar = dividerToolbar;
    this.extremeWeatherBannerCompose = extremeWeatherBannerCompose;
    this.includeServiceAnnouncement = includeServiceAnnouncement;
    this.layoutBottomNavigationMock = layoutBottomNavigationMock;
    this.layoutContent = layoutContent;
    this.loadingLayout = loadingLayout;
    this.locationInfo = locationInfo;
    this.snackBarLocation = snackBarLocation;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout params are generated for the root and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the addView call below does
    // it and requires parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first writes its id, so at a break id identifies the missing view and every
    // later lookup is skipped. Example: if layoutContent is absent, the first eight lookups
    // succeed, including the nested announcement binding, id holds R.id.layoutContent, and
    // loadingLayout through toolbar are never searched.
    missingId: {
      id = R.id.appBarLayout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      ComposeView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = ViewBindings.findChildViewById(rootView, id);
      if (bottomNavigationView == null) {
        break missingId;
      }

      id = R.id.composeTitleHeader;
      ComposeView composeTitleHeader = ViewBindings.findChildViewById(rootView, id);
      if (composeTitleHeader == null) {
        break missingId;
      }

      id = R.id.dividerToolbar;
      View dividerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (dividerToolbar == null) {
        break missingId;
      }

      id = R.id.extremeWeatherBannerCompose;
      ComposeView extremeWeatherBannerCompose = ViewBindings.findChildViewById(rootView, id);
      if (extremeWeatherBannerCompose == null) {
        break missingId;
      }

      id = R.id.include_service_announcement;
      View includeServiceAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (includeServiceAnnouncement == null) {
        break missingId;
      }
      // Called only once the include view is known to exist; an exception from
      // IncludeServiceAnnouncementBinding.bind leaves this method uncaught, ahead of any later
      // lookup.
      IncludeServiceAnnouncementBinding binding_includeServiceAnnouncement = IncludeServiceAnnouncementBinding.bind(includeServiceAnnouncement);

      id = R.id.layoutBottomNavigationMock;
      View layoutBottomNavigationMock = ViewBindings.findChildViewById(rootView, id);
      if (layoutBottomNavigationMock == null) {
        break missingId;
      }

      id = R.id.layoutContent;
      FrameLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
      if (layoutContent == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LoadingView loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.locationInfo;
      LocationInfoView locationInfo = ViewBindings.findChildViewById(rootView, id);
      if (locationInfo == null) {
        break missingId;
      }

      id = R.id.snackBarLocation;
      CoordinatorLayout snackBarLocation = ViewBindings.findChildViewById(rootView, id);
      if (snackBarLocation == null) {
        break missingId;
      }

      id = R.id.swipeRefresh;
      CustomSwipeToRefresh swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind was given a view that is not a
      // CoordinatorLayout; this is checked only after all lookups have passed.
      return new FragmentMainBinding((CoordinatorLayout) rootView, appBarLayout, banner,
          bottomNavigationView, composeTitleHeader, dividerToolbar, extremeWeatherBannerCompose,
          binding_includeServiceAnnouncement, layoutBottomNavigationMock, layoutContent,
          loadingLayout, locationInfo, snackBarLocation, swipeRefresh, toolbar);
    }
    // Resolves the id left by the failed lookup to its full resource name, which the exception
    // message then shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
