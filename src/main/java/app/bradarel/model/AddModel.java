/*
 * Plain mutable holder for three string values with no JSON annotations; every field starts null
 * until its setter runs, and each getter returns exactly what was last set.
 */
package app.bradarel.model;

public class AddModel
{
   private String species_name;
   private String editTextValue;
   private String species_id;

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
}
