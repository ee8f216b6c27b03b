/*
 * Binds activity_search: a FrameLayout root, exposed again as layoutRoot, with an included toolbar
 * view wrapped in its own LayoutToolbarBinding. bind finds the toolbar by the layout_toolbar id
 * and passes it to LayoutToolbarBinding.bind, so the nested binding is built from the view found
 * here.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class ActivitySearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout layoutRoot;

  /**
   * A nested binding, not the View itself; it wraps the child found under the layout_toolbar id.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  private ActivitySearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutRoot,
      @NonNull LayoutToolbarBinding layoutToolbar) {
    this.rootView = rootView;
    this.layoutRoot = layoutRoot;
    this.layoutToolbar = layoutToolbar;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The cast happens before the lookup, so a root of another type throws ClassCastException
      // first.
      FrameLayout layoutRoot = (FrameLayout) rootView;

      id = R.id.layout_toolbar;
      // Typed as View because it is only handed to the nested binding; a null result skips to the
      // error naming layout_toolbar.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      return new ActivitySearchBinding((FrameLayout) rootView, layoutRoot, binding_layoutToolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
