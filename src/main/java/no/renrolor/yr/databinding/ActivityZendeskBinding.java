/*
 * Holds typed references to the views of the activity_zendesk layout, including a nested
 * LayoutToolbarBinding for the toolbar. inflate builds the tree from the layout resource and
 * passes its root to bind. bind checks the required children in a fixed order, buttonSend first
 * and textViewPrivacyPolicy last, and throws naming the first one that is absent. The root
 * LinearLayout is exposed twice, as getRoot() and as layoutRoot.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import no.renrolor.yr.R;

public final class ActivityZendeskBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button buttonSend;

  @NonNull
  public final Spinner categorySpinner;

  @NonNull
  public final TextView description;

  @NonNull
  public final EditText editTextEmail;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final EditText editTextSubject;

  /**
   * This is the same object as the root view; bind assigns it by casting rootView, not by an ID
   * lookup.
   */
  @NonNull
  public final LinearLayout layoutRoot;

  /**
   * Binding for the toolbar, built from the view found under the layout_toolbar ID.
   */
  @NonNull
  public final LayoutToolbarBinding layoutToolbar;

  @NonNull
  public final TextView textViewPrivacyPolicy;

  private ActivityZendeskBinding(@NonNull LinearLayout rootView, @NonNull Button buttonSend,
      @NonNull Spinner categorySpinner, @NonNull TextView description,
      @NonNull EditText editTextEmail, @NonNull EditText editTextMessage,
      @NonNull EditText editTextSubject, @NonNull LinearLayout layoutRoot,
      @NonNull LayoutToolbarBinding layoutToolbar, @NonNull TextView textViewPrivacyPolicy) {
    this.rootView = rootView;
    this.buttonSend = buttonSend;
    this.categorySpinner = categorySpinner;
    this.description = description;
    this.editTextEmail = editTextEmail;
    this.editTextMessage = editTextMessage;
    this.editTextSubject = editTextSubject;
    this.layoutRoot = layoutRoot;
    this.layoutToolbar = layoutToolbar;
    this.textViewPrivacyPolicy = textViewPrivacyPolicy;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityZendeskBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root receives no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityZendeskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToParent false lets the inflater take layout parameters from the
    // parent without attaching. addView then attaches if requested, and throws a
    // NullPointerException when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.activity_zendesk, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityZendeskBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its ID.
    int id;
    missingId: {
      id = R.id.buttonSend;
      Button buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.categorySpinner;
      Spinner categorySpinner = ViewBindings.findChildViewById(rootView, id);
      if (categorySpinner == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.editTextEmail;
      EditText editTextEmail = ViewBindings.findChildViewById(rootView, id);
      if (editTextEmail == null) {
        break missingId;
      }

      id = R.id.editTextMessage;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.editTextSubject;
      EditText editTextSubject = ViewBindings.findChildViewById(rootView, id);
      if (editTextSubject == null) {
        break missingId;
      }

      // The cast runs before the toolbar lookup. If rootView is not a LinearLayout, a
      // ClassCastException is thrown here instead of the missing-view exception for any later ID.
      LinearLayout layoutRoot = (LinearLayout) rootView;

      id = R.id.layout_toolbar;
      // This is looked up as a plain View because it is handed straight to
      // LayoutToolbarBinding.bind.
      View layoutToolbar = ViewBindings.findChildViewById(rootView, id);
      if (layoutToolbar == null) {
        break missingId;
      }
      LayoutToolbarBinding binding_layoutToolbar = LayoutToolbarBinding.bind(layoutToolbar);

      id = R.id.textViewPrivacyPolicy;
      TextView textViewPrivacyPolicy = ViewBindings.findChildViewById(rootView, id);
      if (textViewPrivacyPolicy == null) {
        break missingId;
      }

      return new ActivityZendeskBinding((LinearLayout) rootView, buttonSend, categorySpinner,
          description, editTextEmail, editTextMessage, editTextSubject, layoutRoot,
          binding_layoutToolbar, textViewPrivacyPolicy);
    }
    // Example: if editTextEmail is missing, id still holds R.id.editTextEmail. getResourceName
    // turns it into its package:type/entry name, and the message reads "Missing required view with
    // ID: " followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
