/*
 * Carries one JSON record for Gson, which fills each private field by reflection from the key
 * named in its @SerializedName, so the setters are not used during parsing. Every field is a boxed
 * or reference type, so any key the response omits, or sends as null, leaves its field null rather
 * than zero or empty. Data keys and the resultMessage/resultStatus pair sit in the same object, so
 * one instance carries both the record and its status. The getter and setter pairs only read and
 * overwrite those fields, with no defaults, checks or conversions.
 */
package app.bradarel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DepartmentModel {
    /**
     * Keys are matched case-sensitively, so the mixed casing here ("Area" in PascalCase,
     * resultMessage and blockcode in lower case) must match the JSON exactly; renaming a Java
     * field is harmless, but editing an annotation string changes which key is read.
     */
    @SerializedName("Area")
    @Expose
    private Double area;
    @SerializedName("ContactNo")
    @Expose
    private String contactNo;
    @SerializedName("ContactPerson")
    @Expose
    private String contactPerson;
    @SerializedName("CreatedBy")
    @Expose
    private String createdBy;
    @SerializedName("CreatedOn")
    @Expose
    private String createdOn;
    /**
     * A JSON number with a fraction, such as 3.5, cannot be read into an Integer, and Gson then
     * throws during parsing instead of truncating to 3.
     */
    @SerializedName("DepartmentId")
    @Expose
    private Integer departmentId;
    @SerializedName("DepartmentName")
    @Expose
    private String departmentName;
    @SerializedName("DetailReport")
    @Expose
    private String detailReport;
    @SerializedName("DistrictCode")
    @Expose
    private Integer districtCode;
    @SerializedName("DivId")
    @Expose
    private Integer divId;
    @SerializedName("EmailId")
    @Expose
    private String emailId;
    /**
     * Id and DepartmentId are read from two separate keys; nothing in this class links or compares
     * them, so either can be set while the other stays null.
     */
    @SerializedName("Id")
    @Expose
    private Integer id;
    @SerializedName("InchargeDesignation")
    @Expose
    private String inchargeDesignation;
    @SerializedName("InchargeFatherName")
    @Expose
    private String inchargeFatherName;
    @SerializedName("IrrigationType")
    @Expose
    private String irrigationType;
    @SerializedName("LandType")
    @Expose
    private String landType;
    /**
     * Coordinates are kept as the raw JSON text; callers that need numbers must parse them, e.g.
     * Double.parseDouble(getLocationLat()), and handle null or non-numeric text themselves.
     */
    @SerializedName("LocationLat")
    @Expose
    private String locationLat;
    @SerializedName("LocationLong")
    @Expose
    private String locationLong;
    /**
     * LocationNameE and LocationNameH are independent keys; neither getter falls back to the other
     * when one is null.
     */
    @SerializedName("LocationNameE")
    @Expose
    private String locationNameE;
    @SerializedName("LocationNameH")
    @Expose
    private String locationNameH;
    /**
     * Counts such as this and Target are Integer, so absent values stay null and must be checked
     * before arithmetic; getTarget() - getNoofLabourer() throws if either is null.
     */
    @SerializedName("NoofLabourer")
    @Expose
    private Integer noofLabourer;
    /**
     * NurseryLat and NurseryLong are stored apart from LocationLat and LocationLong, and no code
     * here relates the two pairs.
     */
    @SerializedName("NurseryLat")
    @Expose
    private String nurseryLat;
    @SerializedName("NurseryLong")
    @Expose
    private String nurseryLong;
    @SerializedName("PlantationDoneIn")
    @Expose
    private String plantationDoneIn;
    @SerializedName("PlantationType")
    @Expose
    private String plantationType;
    @SerializedName("RangeId")
    @Expose
    private Integer rangeId;
    @SerializedName("RangeName")
    @Expose
    private String rangeName;
    /**
     * resultStatus is a String, so any test on it is a string comparison, and this class puts no
     * limit on which values it can hold.
     */
    @SerializedName("resultMessage")
    @Expose
    private String resultMessage;
    @SerializedName("resultStatus")
    @Expose
    private String resultStatus;
    @SerializedName("SchemeName")
    @Expose
    private String schemeName;
    @SerializedName("SchoolContactNo")
    @Expose
    private String schoolContactNo;
    @SerializedName("SchoolContactPerson")
    @Expose
    private String schoolContactPerson;
    @SerializedName("SchoolName")
    @Expose
    private String schoolName;
    @SerializedName("SecurityType")
    @Expose
    private String securityType;
    @SerializedName("SiteCode")
    @Expose
    private String siteCode;
    @SerializedName("StatusKey")
    @Expose
    private String statusKey;
    @SerializedName("Target")
    @Expose
    private Integer target;
    /**
     * District, tehsil and block codes are Integer here, while District_Code in
     * Nursery_by_District_Model is a String, so comparing codes across the two types needs a
     * conversion.
     */
    @SerializedName("TehsilCode")
    @Expose
    private Integer tehsilCode;
    @SerializedName("VehicleType")
    @Expose
    private String vehicleType;
    /**
     * Year is kept as text, so compareTo on it compares characters, not numeric values.
     */
    @SerializedName("Year")
    @Expose
    private String year;
    /**
     * The key is all lower case; a JSON key spelled "BlockCode" would not match and would leave
     * this field null.
     */
    @SerializedName("blockcode")
    @Expose
    private Integer blockcode;

    /**
     * Getters return the field as stored, including null; no default is substituted.
     */
    public Double getArea() {
        return area;
    }

    /**
     * Setters only change this in-memory object; they play no part in how Gson reads data, since
     * Gson writes the fields directly.
     */
    public void setArea(Double area) {
        this.area = area;
    }

    public String getContactNo() {
        return contactNo;
    }

    public void setContactNo(String contactNo) {
        this.contactNo = contactNo;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public String getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(String createdOn) {
        this.createdOn = createdOn;
    }

    public Integer getDepartmentId() {
        return departmentId;
    }

    public void setDepartmentId(Integer departmentId) {
        this.departmentId = departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDetailReport() {
        return detailReport;
    }

    public void setDetailReport(String detailReport) {
        this.detailReport = detailReport;
    }

    public Integer getDistrictCode() {
        return districtCode;
    }

    public void setDistrictCode(Integer districtCode) {
        this.districtCode = districtCode;
    }

    public Integer getDivId() {
        return divId;
    }

    public void setDivId(Integer divId) {
        this.divId = divId;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInchargeDesignation() {
        return inchargeDesignation;
    }

    public void setInchargeDesignation(String inchargeDesignation) {
        this.inchargeDesignation = inchargeDesignation;
    }

    public String getInchargeFatherName() {
        return inchargeFatherName;
    }

    public void setInchargeFatherName(String inchargeFatherName) {
        this.inchargeFatherName = inchargeFatherName;
    }

    public String getIrrigationType() {
        return irrigationType;
    }

    public void setIrrigationType(String irrigationType) {
        this.irrigationType = irrigationType;
    }

    public String getLandType() {
        return landType;
    }

    public void setLandType(String landType) {
        this.landType = landType;
    }

    public String getLocationLat() {
        return locationLat;
    }

    public void setLocationLat(String locationLat) {
        this.locationLat = locationLat;
    }

    public String getLocationLong() {
        return locationLong;
    }

    public void setLocationLong(String locationLong) {
        this.locationLong = locationLong;
    }

    public String getLocationNameE() {
        return locationNameE;
    }

    public void setLocationNameE(String locationNameE) {
        this.locationNameE = locationNameE;
    }

    public String getLocationNameH() {
        return locationNameH;
    }

    public void setLocationNameH(String locationNameH) {
        this.locationNameH = locationNameH;
    }

    public Integer getNoofLabourer() {
        return noofLabourer;
    }

    public void setNoofLabourer(Integer noofLabourer) {
        this.noofLabourer = noofLabourer;
    }

    public String getNurseryLat() {
        return nurseryLat;
    }

    public void setNurseryLat(String nurseryLat) {
        this.nurseryLat = nurseryLat;
    }

    public String getNurseryLong() {
        return nurseryLong;
    }

    public void setNurseryLong(String nurseryLong) {
        this.nurseryLong = nurseryLong;
    }

    public String getPlantationDoneIn() {
        return plantationDoneIn;
    }

    public void setPlantationDoneIn(String plantationDoneIn) {
        this.plantationDoneIn = plantationDoneIn;
    }

    public String getPlantationType() {
        return plantationType;
    }

    public void setPlantationType(String plantationType) {
        this.plantationType = plantationType;
    }

    public Integer getRangeId() {
        return rangeId;
    }

    public void setRangeId(Integer rangeId) {
        this.rangeId = rangeId;
    }

    public String getRangeName() {
        return rangeName;
    }

    public void setRangeName(String rangeName) {
        this.rangeName = rangeName;
    }

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String schemeName) {
        this.schemeName = schemeName;
    }

    public String getSchoolContactNo() {
        return schoolContactNo;
    }

    public void setSchoolContactNo(String schoolContactNo) {
        this.schoolContactNo = schoolContactNo;
    }

    public String getSchoolContactPerson() {
        return schoolContactPerson;
    }

    public void setSchoolContactPerson(String schoolContactPerson) {
        this.schoolContactPerson = schoolContactPerson;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public String getSecurityType() {
        return securityType;
    }

    public void setSecurityType(String securityType) {
        this.securityType = securityType;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getStatusKey() {
        return statusKey;
    }

    public void setStatusKey(String statusKey) {
        this.statusKey = statusKey;
    }

    public Integer getTarget() {
        return target;
    }

    public void setTarget(Integer target) {
        this.target = target;
    }

    public Integer getTehsilCode() {
        return tehsilCode;
    }

    public void setTehsilCode(Integer tehsilCode) {
        this.tehsilCode = tehsilCode;
    }

    public String getVehicleType() {
        return vehicleType;
    }

    public void setVehicleType(String vehicleType) {
        this.vehicleType = vehicleType;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public Integer getBlockcode() {
        return blockcode;
    }

    public void setBlockcode(Integer blockcode) {
        this.blockcode = blockcode;
    }

    /**
     * Check getResultStatus before trusting the data getters: when a reply carries only the status
     * pair, every other field stays null.
     */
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
