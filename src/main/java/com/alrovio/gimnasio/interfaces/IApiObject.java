/*
 * Marks models that can report whether they represent an error result.
 */
package com.alrovio.gimnasio.interfaces;

public interface IApiObject {

    boolean isError();
}
