package no.renrolor.mobile.commons.view.aspectratioview;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import no.renrolor.mobile.commons.view.aspectratioview.interfaces.GridSpanSizeInterface;
import no.renrolor.mobile.commons.view.aspectratioview.model.AdapterItemInfo;

/**
 * Adapter base class to be able to take type specific Adapters into the AspectRatioView.
 * 
 * @param <T>
 *            The type of ViewHolder to use with RecyclerView.
 */
public abstract class AspectRatioViewAdapter<T extends AspectRatioViewAdapter.ViewHolder> extends RecyclerView.Adapter<T> {

    /**
     * Typed as Object so that subclasses can return any item type for the adapter position.
     */
    public abstract Object getItem(int position);

    public abstract GridSpanSizeInterface getGridSpanSize(int position);

    public abstract boolean isEnabled(int position);

    /**
     * Class extended for the ViewHolder (from the view pool).
     */
    public static abstract class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * Not set by the constructor; it stays null until it is assigned.
         */
        public AdapterItemInfo adapterItemInfo;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
