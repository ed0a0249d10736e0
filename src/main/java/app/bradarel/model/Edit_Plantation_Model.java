/*
 * Gson maps each JSON key named in SerializedName onto its field, and only getters are offered, so
 * values come from parsing alone. All values are strings, counts and ids included. A key absent
 * from the reply leaves its field null.
 */
package app.bradarel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One species row of a saved location. CreatedOn reads "MM/dd/yyyy hh:mm:ss a"; ImageData lists
 * the location's photo file names.
 */
public class Edit_Plantation_Model {
    @SerializedName("LocationName")
    @Expose
    private String locationName;
    /**
     * The plant count is text, so callers must parse it before doing arithmetic.
     */
    @SerializedName("NoofPlants")
    @Expose
    private String noofPlants;
    @SerializedName("SpeciesName")
    @Expose
    private String speciesName;
    @SerializedName("SpeciesId")
    @Expose
    private String speciesId;
    /**
     * The timestamp is kept as the raw server string, and callers parse it with the pattern given
     * above.
     */
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    /**
     * This is null when the key is absent, not an empty list.
     */
    @SerializedName("ImageData")
    @Expose
    private List<ImageData> imageData;

    public String getLocationName() {
        return locationName;
    }

    public String getNoofPlants() {
        return noofPlants;
    }

    public String getSpeciesName() {
        return speciesName;
    }

    public String getSpeciesId() {
        return speciesId;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public List<ImageData> getImageData() {
        return imageData;
    }

    /**
     * The class is static so Gson can build it without an outer instance.
     */
    public static class ImageData {
        @SerializedName("ImagePath")
        @Expose
        private String imagePath;

        public String getImagePath() {
            return imagePath;
        }
    }
}
