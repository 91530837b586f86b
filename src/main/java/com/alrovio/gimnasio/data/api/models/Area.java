/*
 * A named area with a numeric sid and a value, with two orderings for sorting lists of areas.
 */
package com.alrovio.gimnasio.data.api.models;

import com.alrovio.gimnasio.data.api.ApiObject;

import java.util.Comparator;

public class Area extends ApiObject {
    public Integer sid;
    public String id;
    public String name;
    public String is_global;
    public Float value;
    public String section;

    /**
     * Orders by ascending sid alone; both sids must be non-null, since compareTo needs real
     * Integer objects.
     */
    public static Comparator<Area> BY_SID = new Comparator<Area>() {
        @Override
        public int compare(Area lhs, Area rhs) {
            return lhs.sid.compareTo(rhs.sid);
        }
    };

    // Area with sid 5 goes first, the rest by sid
    public static Comparator<Area> BY_DEFAULT = new Comparator<Area>() {
        // Equal sids return 0 before the sid 5 check, so two areas with sid 5 tie instead of each
        // claiming first place; e.g. sids 3, 5, 1 sort to 5, 1, 3.
        @Override
        public int compare(Area lhs, Area rhs) {
            if (lhs.sid.equals(rhs.sid)) {
                return 0;
            }
            return lhs.sid == 5 ? -1 : rhs.sid == 5 ? 1 : lhs.sid.compareTo(rhs.sid);
        }
    };

}
