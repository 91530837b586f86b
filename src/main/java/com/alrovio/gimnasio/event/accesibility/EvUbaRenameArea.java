/*
 * Carries two strings, Name and Rename, taken in that constructor argument order.
 */
package com.alrovio.gimnasio.event.accesibility;

public class EvUbaRenameArea {

    public String Name;
    public String Rename;
    
    public EvUbaRenameArea(String name, String rename) {
        Name = name;
        Rename = rename;
    }
    
}
