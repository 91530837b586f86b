/*
 * Single hook that lets a caller request navigation to a page by id.
 */
package com.alrovio.gimnasio.interfaces;

public interface ViewPagerController {
    void goPage(int id);
}
