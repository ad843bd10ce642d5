/*
 * Holds the billing details attached to an Album or a Song: bill type, price and title, all as
 * strings. It is Serializable so it can travel inside a serialized Song, and since it declares no
 * serialVersionUID, the runtime derives one from the class shape.
 */
package com.dorrorel.unicommusic.item;

import java.io.Serializable;

public class Billdata implements Serializable {
    private String bill_type;
    private String price;
    private String title;
    public String getBill_type() {
        return bill_type;
    }
    public String getPrice() {
        return price;
    }
    public String getTitle() {
        return title;
    }
    public void setBill_type(String bill_type) {
        this.bill_type = bill_type;
    }
    public void setPrice(String price) {
        this.price = price;
    }
    public void setTitle(String title) {
        this.title = title;
    }
    
}
