/*
 * Gson fills the three string fields from the JSON keys named in SerializedName, and only getters
 * are offered. A key missing from the reply leaves its field null.
 */
package app.bradarel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One saved plantation location of a public user, with its plant total. */
public class Location_Info_Model {
    @SerializedName("LocationId")
    @Expose
    private String locationId;
    @SerializedName("LocationName")
    @Expose
    private String locationName;
    /**
     * The count arrives as text, so callers must parse it before adding or comparing counts.
     */
    @SerializedName("NoofPlants")
    @Expose
    private String noofPlants;

    public String getLocationId() {
        return locationId;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getNoofPlants() {
        return noofPlants;
    }
}
