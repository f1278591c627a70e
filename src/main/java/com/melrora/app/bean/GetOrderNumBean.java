package com.melrora.app.bean;

/**
 * The order the server made for a package: its number, amount and title.
 */
public class GetOrderNumBean {
    private String order_id;
    private String money;
    private String ordername;

    public String getOrder_id() {
        return order_id;
    }

    public String getMoney() {
        return money;
    }

    public String getOrdername() {
        return ordername;
    }
}
