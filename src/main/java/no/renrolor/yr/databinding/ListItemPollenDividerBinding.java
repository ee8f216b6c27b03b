/*
 * Binds the pollen list divider layout. That layout has no child views to look up, so the binding
 * only holds and returns its root.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import no.renrolor.yr.R;

public final class ListItemPollenDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ListItemPollenDividerBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemPollenDividerBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant, so the root's layout parameters from the layout file are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemPollenDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches separately; attachToParent true with a null parent throws
    // from addView.
    View root = inflater.inflate(R.layout.list_item_pollen_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemPollenDividerBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this explicit check is the only validation bind performs; a
    // null argument throws here with "rootView" as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ListItemPollenDividerBinding(rootView);
  }
}
