package app.bradarel.model;

/** One choice of a picker: the id sent to the server and the text shown. */
public class CommonDTO {
    private String valueId;
    private String valueText;

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public String getValueText() {
        return valueText;
    }

    public void setValueText(String valueText) {
        this.valueText = valueText;
    }
}
