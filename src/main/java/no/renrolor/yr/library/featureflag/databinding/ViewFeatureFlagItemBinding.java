/*
 * Binds the view_feature_flag_item layout, whose root is a FeatureFlagItemView, to typed fields
 * for two checkboxes and three text views. inflate creates the view tree, optionally adds it to a
 * parent, and hands the root to bind, which finds the five children by id in a fixed order. A
 * missing child stops the lookup and raises a NullPointerException naming that id. Otherwise the
 * binding is built, and its public fields give direct access to the views.
 */
package no.renrolor.yr.library.featureflag.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.library.featureflag.R;
import no.renrolor.yr.library.featureflag.view.FeatureFlagItemView;

public final class ViewFeatureFlagItemBinding implements ViewBinding {
  private final FeatureFlagItemView rootView;

  public final CheckBox checkboxFirebase;

  public final CheckBox checkboxLocal;

  public final TextView textViewFeatureFlagKey;

  public final TextView textViewFirebase;

  public final TextView textViewLocal;

  private ViewFeatureFlagItemBinding(FeatureFlagItemView rootView,
      CheckBox checkboxFirebase, CheckBox checkboxLocal,
      TextView textViewFeatureFlagKey, TextView textViewFirebase,
      TextView textViewLocal) {
    this.rootView = rootView;
    this.checkboxFirebase = checkboxFirebase;
    this.checkboxLocal = checkboxLocal;
    this.textViewFeatureFlagKey = textViewFeatureFlagKey;
    this.textViewFirebase = textViewFirebase;
    this.textViewLocal = textViewLocal;
  }

  @Override
  public FeatureFlagItemView getRoot() {
    return rootView;
  }

  public static ViewFeatureFlagItemBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ViewFeatureFlagItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false here means inflate returns the item root itself. When attachToParent is true,
    // the parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.view_feature_flag_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ViewFeatureFlagItemBinding bind(View rootView) {
    int id;
    // id is overwritten before each lookup. If, say, checkboxLocal is absent, the block is left
    // with id set to R.id.checkboxLocal, and the message names that view rather than a later one.
    missingId: {
      id = R.id.checkboxFirebase;
      CheckBox checkboxFirebase = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxFirebase == null) {
        break missingId;
      }

      id = R.id.checkboxLocal;
      CheckBox checkboxLocal = (CheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkboxLocal == null) {
        break missingId;
      }

      id = R.id.textViewFeatureFlagKey;
      TextView textViewFeatureFlagKey = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFeatureFlagKey == null) {
        break missingId;
      }

      id = R.id.textViewFirebase;
      TextView textViewFirebase = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewFirebase == null) {
        break missingId;
      }

      id = R.id.textViewLocal;
      TextView textViewLocal = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textViewLocal == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a FeatureFlagItemView
      // fails here with a ClassCastException.
      return new ViewFeatureFlagItemBinding((FeatureFlagItemView) rootView, checkboxFirebase,
          checkboxLocal, textViewFeatureFlagKey, textViewFirebase, textViewLocal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
