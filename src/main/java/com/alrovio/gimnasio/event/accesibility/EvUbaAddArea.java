/*
 * Bundles six values describing an area: a Name, a long array of Coords, and the Description,
 * Type, Event and Hide strings.
 */
package com.alrovio.gimnasio.event.accesibility;

public class EvUbaAddArea {

    public String Name;
    public long[] Coords;
    public String Description;
    public String Type;
    public String Event;
    public String Hide;
    
    public EvUbaAddArea(String Name, long[] coords, String Description, String AreaType, 
    		String event, String hide) {
    	
        this.Name = Name;
        this.Coords = coords;
        this.Description = Description;
        // Type is filled from the AreaType parameter, so the parameter and field names differ
        // here.
        this.Type = AreaType;
        this.Event = event;
        this.Hide = hide;
    }
    
}
