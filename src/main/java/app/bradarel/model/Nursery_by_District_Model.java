/*
 * Gson target for one nursery entry: District_Code, NurseryID and Nursery_hNameUnicode map to the
 * three data fields, and resultMessage/resultStatus to the status pair, with plain accessors
 * around them.
 */
package app.bradarel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Nursery_by_District_Model {

    /**
     * Read into a String, so a numeric JSON value is kept as text, and codes must be compared with
     * equals, not ==.
     */
    @SerializedName("District_Code")
    @Expose
    private String districtCode;
    @SerializedName("NurseryID")
    @Expose
    private String nurseryID;

    /**
     * The annotation key, not the Java field name, decides what is read, so this stays null if the
     * JSON key differs by a letter or by case.
     */
    @SerializedName("Nursery_hNameUnicode")
    @Expose
    private String nurseryHNameUnicode;
    @SerializedName("resultMessage")
    @Expose
    private String resultMessage;
    @SerializedName("resultStatus")
    @Expose
    private String resultStatus;

    public String getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(String districtCode) {
        this.districtCode = districtCode;
    }

    public String getNurseryID() {
        return nurseryID;
    }

    public void setNurseryID(String nurseryID) {
        this.nurseryID = nurseryID;
    }

    public String getNurseryHNameUnicode() {
        return nurseryHNameUnicode;
    }

    public void setNurseryHNameUnicode(String nurseryHNameUnicode) {
        this.nurseryHNameUnicode = nurseryHNameUnicode;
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
