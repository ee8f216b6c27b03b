/*
 * Gives typed access to the fragment_search layout under a FrameLayout root. inflate builds the
 * tree and passes the root to bind. bind looks up four required descendants, a card, a loading
 * view, the results list and an inner frame, in a fixed order. It stores them in final fields
 * through the private constructor, or throws naming the first one it could not find.
 */
package no.renrolor.yr.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import no.renrolor.yr.R;
import no.renrolor.yr.common.view.LoadingView;

public final class FragmentSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final MaterialCardView cardRecyclerContainer;

  @NonNull
  public final LoadingView loadingLayout;

  @NonNull
  public final RecyclerView recyclerViewSearchResults;

  /**
   * Found among the root's descendants, so this is a different FrameLayout from the root that
   * getRoot returns.
   */
  @NonNull
  public final FrameLayout searchContentLayout;

  /**
   * Private; bind is the only caller and passes only views it has checked for null.
   */
  private FragmentSearchBinding(@NonNull FrameLayout rootView,
      @NonNull MaterialCardView cardRecyclerContainer, @NonNull LoadingView loadingLayout,
      @NonNull RecyclerView recyclerViewSearchResults, @NonNull FrameLayout searchContentLayout) {
    this.rootView = rootView;
    this.cardRecyclerContainer = cardRecyclerContainer;
    this.loadingLayout = loadingLayout;
    this.recyclerViewSearchResults = recyclerViewSearchResults;
    this.searchContentLayout = searchContentLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attachment, so the root gets no
    // generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching; addView below attaches instead and fails if
    // parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSearchBinding bind(@NonNull View rootView) {
    int id;
    // The id of each view is stored before its lookup, so a break leaves id on the absent view.
    // Example: if recyclerViewSearchResults is missing, the card and loading view are found, id
    // equals R.id.recyclerViewSearchResults, and searchContentLayout is not searched.
    missingId: {
      id = R.id.cardRecyclerContainer;
      MaterialCardView cardRecyclerContainer = ViewBindings.findChildViewById(rootView, id);
      if (cardRecyclerContainer == null) {
        break missingId;
      }

      id = R.id.loadingLayout;
      LoadingView loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.recyclerViewSearchResults;
      RecyclerView recyclerViewSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewSearchResults == null) {
        break missingId;
      }

      id = R.id.searchContentLayout;
      FrameLayout searchContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchContentLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; a root that is not a FrameLayout makes this
      // cast throw ClassCastException.
      return new FragmentSearchBinding((FrameLayout) rootView, cardRecyclerContainer, loadingLayout,
          recyclerViewSearchResults, searchContentLayout);
    }
    // The full resource name of the id left by the break goes into the NullPointerException
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
