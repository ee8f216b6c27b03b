/*
 * Draws one forecast row, inflating a default or large layout chosen by type and filling its
 * period, temperature, precipitation, wind and symbol views from a ForecastData in setData. Views
 * the inflated layout lacks come back null from findViewById, and the setters skip those, apart
 * from the weather symbol, which is passed straight to StaticHelper.
 */
package no.renrolor.yr.activity.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import no.renrolor.yr.R;
import no.renrolor.yr.Yr;
import no.renrolor.yr.business.data.ForecastData;
import no.renrolor.yr.business.data.WindSpeed;
import no.renrolor.yr.business.utils.StaticHelper;

public class ForecastCell extends LinearLayout {

	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_LARGE = 1;
	
	private ImageView mWeatherSymbol = null;
	private WindIndicator mWindIndicator = null;
	
    private TextView mPeriod;
    private TextView mDegree;
    private TextView mRain;
	private TextView mWind;
	


    /**
     * Read by ForecastAdapter to decide whether a recycled cell can be reused for a given
     * position.
     */
    public int type;
	
	/**
	 * Constructor
	 * @param context 
	 */
	public ForecastCell(Context context, int type) {
		super(context);
		this.type = type;
		String infService = Context.LAYOUT_INFLATER_SERVICE;
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(infService);
		
		if(type == TYPE_DEFAULT) li.inflate(R.layout.forecast_list_element, this, true);
		else li.inflate(R.layout.forecast_list_element_large, this, true);

		initViews();
	}
	

    public void initViews() {
        mPeriod = (TextView)findViewById(R.id.yr_listele_periode);
        mDegree = (TextView)findViewById(R.id.yr_listele_degree);
        mRain = (TextView)findViewById(R.id.yr_listele_rain);
        mWind = (TextView)findViewById(R.id.yr_listele_windspeed);
        mWeatherSymbol = (ImageView) findViewById(R.id.yr_listele_image);
        mWindIndicator = (WindIndicator) findViewById(R.id.yr_listele_winddirection); 
    }
	
	/**
	 * Set the view data.
	 * 
	 * @param forecastData
	 */
    public void setData(ForecastData forecastData) {	    
	    setWind(forecastData);
	    setPeriod(forecastData);
	    setTemperature(forecastData);
	    setWeatherSymbol(forecastData);
	    setPrecipitation(forecastData);
    }
    

    private void setPeriod(ForecastData forecastData) {
	    String fromTime = Yr.formatDate(forecastData.timeFrom, "HH");
	    String toTime = Yr.formatDate(forecastData.timeTo, "HH");
	    
	    // An end hour of 00 is shown as 24, so an 18 to 00 period reads "18 – 24".
	    if(toTime.equalsIgnoreCase("00")) toTime = "24";
	    
	    String time = getResources().getString(R.string.forecast_period_prefix);
	    // The prefix string gets a separating space only when it is not empty.
	    if(time.length() > 0) time += " ";
        if (mPeriod != null) mPeriod.setText(time + fromTime + " \u2013 " + toTime);
    }

    private void setPrecipitation(ForecastData forecastData) {
	    // Uses a comma as decimal mark, e.g. 0.5 becomes "0,5 mm".
	    String precipitation = String.format("%s mm", forecastData.perciValue).replace(".", ",") ;
	    if (mRain != null) mRain.setText(precipitation);
    }

    private void setWeatherSymbol(ForecastData forecastData) {
	    StaticHelper.setImage(mWeatherSymbol, forecastData.symbolNumber, 1, getResources());
    }

    private void setTemperature(ForecastData forecastData) {
	            
	    if (mDegree != null) {
	    	
	    	// Colour is picked by StaticHelper.isTemperatureAboveZero: red when it returns true,
	    	// blue otherwise.
	    	if(StaticHelper.isTemperatureAboveZero(forecastData.tempValue)) {
	    		mDegree.setTextColor(getResources().getColor(R.color.Red));
	    	}else {
	    		mDegree.setTextColor(getResources().getColor(R.color.Blue));
	    	}
	    	mDegree.setText(String.format("%s%s", forecastData.tempValue,(char) 0x00B0));
	    }
    }

    private void setWind(ForecastData forecastData) {
	    // Adds 180 degrees to the reported direction, e.g. 90 becomes 270; a non-numeric direction
	    // makes Float.parseFloat throw NumberFormatException.
	    float rotationDegree = Float.parseFloat(forecastData.windDirectionDegree) + 180;

	    WindSpeed windSpeed = StaticHelper.getWindSpeed(forecastData.windPreciseSpeed);

	    // Large cells draw the indicator at scale 0.9, default cells at 0.7.
	    if(mWindIndicator != null) mWindIndicator.init(rotationDegree, windSpeed, type == TYPE_LARGE ? 0.9f : 0.7f);
	    if(mWind != null) mWind.setText(String.format("%s m/s", forecastData.windSpeedMps));
    }
    
    
}
