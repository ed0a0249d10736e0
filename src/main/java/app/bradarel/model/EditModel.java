/*
 * Holds the same three string fields as AddModel plus a created_on long; it has no JSON
 * annotations, and each getter returns the last value set.
 */
package app.bradarel.model;

public class EditModel
{
   private String species_name;
   private String editTextValue;
   private String species_id;
   /**
    * created_on is a primitive long, so it reads 0 rather than null until setCreated_on is called.
    */
   private long created_on;

   public String getEditTextValue() {
      return editTextValue;
   }

   public void setEditTextValue(String editTextValue) {
      this.editTextValue = editTextValue;
   }

   public String getSpecies_name() {
      return species_name;
   }

   public void setSpecies_name(String species_name) {
      this.species_name = species_name;
   }

   public String getSpecies_id() {
      return species_id;
   }

   public void setSpecies_id(String species_id) {
      this.species_id = species_id;
   }

   public long getCreated_on() {
      return created_on;
   }

   public void setCreated_on(long created_on) {
      this.created_on = created_on;
   }
}
