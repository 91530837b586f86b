/*
 * Holds one product listing's fields; every value, including the micros amount, is kept as a
 * String.
 */
package com.alrovio.gimnasio.data.Billing;

public class Product {
    public String productId;
    public String type;
    public String price;
    public String title;
    public String description;
    public String price_ammount_micros;
    public String price_currency_code;
}
