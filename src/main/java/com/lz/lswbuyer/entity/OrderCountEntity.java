/*
 * Holds one order count per status, all as strings that stay null until set, with one getter and
 * one setter each and no logic.
 */
package com.lz.lswbuyer.entity;

public class OrderCountEntity {

    /**
     * The counts are text, so showing them needs no conversion but adding them does; for example,
     * Integer.parseInt on a count that was never set (null) throws NumberFormatException.
     */
    private String all;
    private String wait_send;
    private String canceled;
    private String wait_receive;
    private String success;
    private String wait_pay;

    public void setAll(String all) {
        this.all = all;
    }

    public void setWait_send(String wait_send) {
        this.wait_send = wait_send;
    }

    public void setCanceled(String canceled) {
        this.canceled = canceled;
    }

    public void setWait_receive(String wait_receive) {
        this.wait_receive = wait_receive;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public void setWait_pay(String wait_pay) {
        this.wait_pay = wait_pay;
    }

    public String getAll() {
        return all;
    }

    public String getWait_send() {
        return wait_send;
    }

    public String getCanceled() {
        return canceled;
    }

    public String getWait_receive() {
        return wait_receive;
    }

    public String getSuccess() {
        return success;
    }

    public String getWait_pay() {
        return wait_pay;
    }
}
