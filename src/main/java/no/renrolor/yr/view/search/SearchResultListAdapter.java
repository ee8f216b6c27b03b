/*
 * Shows place hits in a RecyclerView, one row per hit with a gray place icon, the hit's name and a
 * subtitle from HitUtil.getFormattedInfo. The adapter owns its list: setData replaces the whole
 * content and clearData empties it, each followed by a full refresh, and a tap on a row passes
 * that row's hit to the registered listener.
 */
package no.renrolor.yr.view.search;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import no.renrolor.yr.R;
import no.renrolor.yr.model.dto.search.HitDto;
import no.renrolor.yr.model.util.HitUtil;
import no.renrolor.yr.view.forecast.list.ForecastPopUpMenu;

public class SearchResultListAdapter extends RecyclerView.Adapter<SearchResultListAdapter.HitViewHolder> {

    private OnSearchResultClickListener onSearchResultClickListener;

    /**
     * Final and owned here: incoming lists are copied in, so later changes to the caller's list do
     * not reach the adapter.
     */
    private final List<HitDto> hitDtoList = new ArrayList<>();

    @Override
    public HitViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view =
                LayoutInflater
                        .from(viewGroup.getContext())
                        .inflate(R.layout.item_search_hit, viewGroup, false);
        return new HitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HitViewHolder viewHolder, int position) {
        if (viewHolder != null) {
            Context context = viewHolder.imageViewType.getContext();
            final HitDto hitDto = hitDtoList.get(position);
            // Every row uses the same place icon whatever the hit's type.
            @DrawableRes int positionTypeResourceId = R.drawable.ic_place_black_18px;
            viewHolder.imageViewType.setImageDrawable(ForecastPopUpMenu.setGrayColorToIcon(context, positionTypeResourceId));
            viewHolder.textViewSearchTitle.setText(hitDto.getName());
            viewHolder.textViewSearchSubTitle.setText(HitUtil.getFormattedInfo(hitDto));
            // The listener field is read at click time, not at bind time, so a listener set after
            // binding still receives taps; with no listener, taps are ignored.
            viewHolder.itemView.setOnClickListener(v -> {
                if (onSearchResultClickListener != null) {
                    onSearchResultClickListener.onClick(hitDto);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return hitDtoList.size();
    }

    public class HitViewHolder extends RecyclerView.ViewHolder {

        TextView textViewSearchTitle;
        TextView textViewSearchSubTitle;
        ImageView imageViewType;

        public HitViewHolder(View itemView) {
            super(itemView);
            textViewSearchTitle = (TextView) itemView.findViewById(R.id.textViewSearchTitle);
            textViewSearchSubTitle = (TextView) itemView.findViewById(R.id.textViewSearchSubTitle);
            imageViewType = (ImageView) itemView.findViewById(R.id.imageViewType);
        }
    }

    public void setData(List<HitDto> newHitDtoList) {
        hitDtoList.clear();
        hitDtoList.addAll(newHitDtoList);
        // notifyDataSetChanged redraws every visible row, since no per-item difference is
        // computed.
        notifyDataSetChanged();
    }

    public void clearData() {
        hitDtoList.clear();
        notifyDataSetChanged();
    }

    public void setOnSearchResultClickListener(OnSearchResultClickListener onSearchResultClickListener) {
        this.onSearchResultClickListener = onSearchResultClickListener;
    }

    public interface OnSearchResultClickListener {
        void onClick(HitDto hit);
    }
}
