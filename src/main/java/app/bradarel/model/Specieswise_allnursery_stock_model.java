/*
 * Gson target for one row of four values read from DistrictName, GrandTotal, Nursery_hNameUnicode
 * and Sp_hname; the accessors only read and replace the fields.
 */
package app.bradarel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Specieswise_allnursery_stock_model {

    @SerializedName("DistrictName")
    @Expose
    private String districtName;
    /**
     * GrandTotal is an Integer and is null when the key is absent, so summing rows with int total
     * += row.getGrandTotal() throws NullPointerException on such a row.
     */
    @SerializedName("GrandTotal")
    @Expose
    private Integer grandTotal;
    @SerializedName("Nursery_hNameUnicode")
    @Expose
    private String nurseryHNameUnicode;
    @SerializedName("Sp_hname")
    @Expose
    private String spHname;

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    public Integer getGrandTotal() {
        return grandTotal;
    }

    public void setGrandTotal(Integer grandTotal) {
        this.grandTotal = grandTotal;
    }

    public String getNurseryHNameUnicode() {
        return nurseryHNameUnicode;
    }

    public void setNurseryHNameUnicode(String nurseryHNameUnicode) {
        this.nurseryHNameUnicode = nurseryHNameUnicode;
    }

    public String getSpHname() {
        return spHname;
    }

    public void setSpHname(String spHname) {
        this.spHname = spHname;
    }

}
