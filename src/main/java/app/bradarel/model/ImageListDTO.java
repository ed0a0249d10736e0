/*
 * Gson target for one image record, with each field filled from the JSON key in its
 * @SerializedName and accessors that just read or replace those fields. Only ImageUrl and the
 * result pair are typed as String; the rest are Object, so their runtime type depends on what the
 * JSON holds.
 */
package app.bradarel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageListDTO {

    /**
     * With Gson's default settings, an Object field becomes a String, a Double for any number (12
     * arrives as 12.0), a Boolean, a Map, a List or null, so callers must check the type before
     * casting.
     */
    @SerializedName("Area")
    @Expose
    private Object area;
    @SerializedName("ContactPerson")
    @Expose
    private Object contactPerson;
    @SerializedName("Designation")
    @Expose
    private Object designation;
    /**
     * The value is stored as received; nothing here checks that it is non-null or well formed.
     */
    @SerializedName("ImageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("LocationName")
    @Expose
    private Object locationName;
    @SerializedName("RangeName")
    @Expose
    private Object rangeName;
    @SerializedName("SiteId")
    @Expose
    private Object siteId;
    @SerializedName("resultMessage")
    @Expose
    private String resultMessage;
    @SerializedName("resultStatus")
    @Expose
    private String resultStatus;

    public Object getArea() {
        return area;
    }

    public void setArea(Object area) {
        this.area = area;
    }

    public Object getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(Object contactPerson) {
        this.contactPerson = contactPerson;
    }

    public Object getDesignation() {
        return designation;
    }

    public void setDesignation(Object designation) {
        this.designation = designation;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Object getLocationName() {
        return locationName;
    }

    public void setLocationName(Object locationName) {
        this.locationName = locationName;
    }

    public Object getRangeName() {
        return rangeName;
    }

    public void setRangeName(Object rangeName) {
        this.rangeName = rangeName;
    }

    public Object getSiteId() {
        return siteId;
    }

    public void setSiteId(Object siteId) {
        this.siteId = siteId;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

}
