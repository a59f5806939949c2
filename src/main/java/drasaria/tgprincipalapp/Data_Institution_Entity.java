/*
 * Holds the class name and section name that one row of the institution entity list shows.
 */
package drasaria.tgprincipalapp;

/**
 * One row of New_Institution_Entity (Recycler_View_Institution_Entity_Adapter).
 */
public class Data_Institution_Entity {
    String Class_Name,Section_Name;

    Data_Institution_Entity(String Class_Name, String Section_Name) {
        this.Class_Name = Class_Name;
        this.Section_Name = Section_Name;
    }
}
