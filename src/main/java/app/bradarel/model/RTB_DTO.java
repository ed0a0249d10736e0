/*
 * Gson target with three string fields read from the Id, Name and Type keys.
 */
package app.bradarel.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RTB_DTO {

    @SerializedName("Id")
    @Expose
    private String Id;

    @SerializedName("Name")
    @Expose
    private String Name;

    @SerializedName("Type")
    @Expose
    private String Type;

    public String getName() {
        return Name;
    }

    /**
     * The field is the capitalised Name and the parameter is the lower-case name, so the bare
     * assignment sets the field without needing this.
     */
    public void setName(String name) {
        Name = name;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
