/*
 * Holds the fields of one purchase record as public, mutable values with no behavior of its own.
 */
package com.alrovio.gimnasio.data.Billing;

public class Compra {
    public String orderId;
    public String packageName;
    public String productId;
    public Double purchaseTime;
    public int purchaseState;
    public String developerPayload;
    public String purchaseToken;
}
