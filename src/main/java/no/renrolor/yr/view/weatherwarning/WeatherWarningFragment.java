/*
 * Shows the list of weather warnings that the hosting activity received in its Intent. After the
 * base class has created the view, onViewCreated sets up the RecyclerView with a vertical layout
 * and a new adapter. It then reads the Parcelable list stored under "weatherWarnings" and passes
 * it to the adapter.
 */
package no.renrolor.yr.view.weatherwarning;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import java.util.ArrayList;

import no.renrolor.yr.R;
import no.renrolor.yr.injector.components.AppComponent;
import no.renrolor.yr.view.BaseFragment;

public class WeatherWarningFragment extends BaseFragment {

    /**
     * Package-private so the ButterKnife binder can assign it.
     */
    @Bind(R.id.recyclerViewWeatherWarnings)
    RecyclerView recyclerViewWeatherWarnings;

    private WeatherWarningAdapter weatherWarningAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_weather_warning;
    }

    /**
     * No dependencies are injected.
     */
    @Override
    protected void inject(AppComponent appComponent) {
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initRecyclerView has to run first, since setAdapterData uses the adapter it creates.
        initRecyclerView();
        setAdapterData();
    }

    /**
     * If the Intent or the extra is missing, the list stays empty.
     */
    private void setAdapterData() {
        final Intent intent = getActivity().getIntent();
        if (intent != null) {
            final ArrayList<WeatherWarningDto> weatherWarnings = intent.getParcelableArrayListExtra("weatherWarnings");
            if (weatherWarnings != null) {
                weatherWarningAdapter.setData(weatherWarnings);
            }
        }
    }

    private void initRecyclerView() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewWeatherWarnings.setLayoutManager(linearLayoutManager);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own size, so it
        // can skip some layout passes.
        recyclerViewWeatherWarnings.setHasFixedSize(true);
        weatherWarningAdapter = new WeatherWarningAdapter();
        recyclerViewWeatherWarnings.setAdapter(weatherWarningAdapter);
    }

}
