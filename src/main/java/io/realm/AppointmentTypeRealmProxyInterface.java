/*
 * Declares get/set accessor pairs for an appointment type: a long id and three int amounts for
 * price, base payout and two-week price.
 */
package io.realm;

public interface AppointmentTypeRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public int realmGet$appointmentPrice();
    public void realmSet$appointmentPrice(int value);
    public int realmGet$appBasePayout();
    public void realmSet$appBasePayout(int value);
    public int realmGet$appTwoWeekPrice();
    public void realmSet$appTwoWeekPrice(int value);
}
