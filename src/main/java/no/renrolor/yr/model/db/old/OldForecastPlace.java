package no.renrolor.yr.model.db.old;

/**
 * A place saved by the earlier app version: name, forecast link and whether it was the GPS place. Read only to
 * carry saved places over.
 */
public class OldForecastPlace {

    private Long id;
    private String placeName;
    private String link;
    private boolean isGPSPlace;

    public OldForecastPlace() {
    }

    public OldForecastPlace(Long id, String placeName, String link, boolean isGPSPlace) {
        this.id = id;
        this.placeName = placeName;
        this.link = link;
        this.isGPSPlace = isGPSPlace;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPlaceName() {
        return placeName;
    }

    public void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public boolean getIsGPSPlace() {
        return isGPSPlace;
    }

    public void setIsGPSPlace(boolean isGPSPlace) {
        this.isGPSPlace = isGPSPlace;
    }
}
