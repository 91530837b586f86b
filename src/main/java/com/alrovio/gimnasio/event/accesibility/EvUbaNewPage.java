/*
 * Carries one Description string taken from the constructor's desc argument.
 */
package com.alrovio.gimnasio.event.accesibility;

public class EvUbaNewPage {

    public String Description;
    
    public EvUbaNewPage(String desc) {
        Description = desc;
    }
    
}
