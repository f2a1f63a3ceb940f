/*
 * An item id paired with its display name, both fixed at construction since there are no setters.
 */
package com.lorretor.snappy.cute.girl.model;

public class BottomMenuModel {
    private int itemId;
    private String name;

    public BottomMenuModel(int itemId, String name) {
        this.itemId = itemId;
        this.name = name;
    }

    public int getItemId() {
        return itemId;
    }

    public String getName() {
        return name;
    }
}
