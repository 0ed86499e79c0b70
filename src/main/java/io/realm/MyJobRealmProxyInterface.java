/*
 * Declares accessor pairs for a job entry whose fields are almost all Strings, including id,
 * price, priceForMaid and date; only isHeaderVisible and isDeleted are boolean.
 */
package io.realm;

public interface MyJobRealmProxyInterface {
    /**
     * This id is a String, unlike the long id in the job accessors of JobRealmProxyInterface, so
     * the two kinds of id cannot be assigned to each other without conversion.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$time();
    public void realmSet$time(String value);
    public String realmGet$ownerName();
    public void realmSet$ownerName(String value);
    public String realmGet$address();
    public void realmSet$address(String value);
    public boolean realmGet$isHeaderVisible();
    public void realmSet$isHeaderVisible(boolean value);
    public String realmGet$price();
    public void realmSet$price(String value);
    public String realmGet$jobType();
    public void realmSet$jobType(String value);
    public String realmGet$date();
    public void realmSet$date(String value);
    /**
     * is_confirmed and is_completed are Strings, not booleans like isDeleted, so callers have to
     * compare text values to test them.
     */
    public String realmGet$is_confirmed();
    public void realmSet$is_confirmed(String value);
    public String realmGet$phone();
    public void realmSet$phone(String value);
    public boolean realmGet$isDeleted();
    public void realmSet$isDeleted(boolean value);
    public String realmGet$email();
    public void realmSet$email(String value);
    public String realmGet$priceForMaid();
    public void realmSet$priceForMaid(String value);
    public String realmGet$note();
    public void realmSet$note(String value);
    public String realmGet$is_completed();
    public void realmSet$is_completed(String value);
    public String realmGet$acuityId();
    public void realmSet$acuityId(String value);
}
