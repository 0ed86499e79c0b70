/*
 * Declares the accessor contract for a job: each field has a realmGet$ reader and a realmSet$
 * writer of the same type, so changing a field's type means editing both lines. Most fields are
 * Strings, including datetime, date, time, endTime, duration and dateCreated, so any date or time
 * handling has to parse them first. The forms list links a job to Form records.
 */
package io.realm;

public interface JobRealmProxyInterface {
  public long realmGet$id();
  public void realmSet$id(long value);
  public String realmGet$type();
  public void realmSet$type(String value);
  public String realmGet$datetime();
  public void realmSet$datetime(String value);
  public int realmGet$appointmentTypeID();
  public void realmSet$appointmentTypeID(int value);
  /**
   * calendarID is typed boolean, unlike the int appointmentTypeID above, so it can carry only true
   * or false.
   */
  public boolean realmGet$calendarID();
  public void realmSet$calendarID(boolean value);
  /**
   * amountPaid and price are float, while paid is a String and totalPayOut an int, so comparing
   * these amounts needs explicit conversion between the types.
   */
  public float realmGet$amountPaid();
  public void realmSet$amountPaid(float value);
  public String realmGet$date();
  public void realmSet$date(String value);
  public String realmGet$endTime();
  public void realmSet$endTime(String value);
  public String realmGet$time();
  public void realmSet$time(String value);
  public String realmGet$category();
  public void realmSet$category(String value);
  public String realmGet$firstName();
  public void realmSet$firstName(String value);
  public String realmGet$lastName();
  public void realmSet$lastName(String value);
  public String realmGet$phone();
  public void realmSet$phone(String value);
  public String realmGet$email();
  public void realmSet$email(String value);
  public String realmGet$address();
  public void realmSet$address(String value);
  public boolean realmGet$isHeaderVisible();
  public void realmSet$isHeaderVisible(boolean value);
  public String realmGet$header_text();
  public void realmSet$header_text(String value);
  public String realmGet$confirmationPage();
  public void realmSet$confirmationPage(String value);
  public String realmGet$notes();
  public void realmSet$notes(String value);
  /**
   * Each Form in this list carries its own RealmList of FormValue entries, so a job holds two
   * levels of nested records.
   */
  public RealmList<com.dallario.pros.model.Form> realmGet$forms();
  public void realmSet$forms(RealmList<com.dallario.pros.model.Form> value);
  public String realmGet$calendar();
  public void realmSet$calendar(String value);
  public boolean realmGet$canClientCancel();
  public void realmSet$canClientCancel(boolean value);
  public boolean realmGet$canClientReschedule();
  public void realmSet$canClientReschedule(boolean value);
  public String realmGet$duration();
  public void realmSet$duration(String value);
  public float realmGet$price();
  public void realmSet$price(float value);
  public String realmGet$paid();
  public void realmSet$paid(String value);
  /**
   * latitude and longitude are declared long, so these accessors carry only whole-number values.
   */
  public long realmGet$latitude();
  public void realmSet$latitude(long value);
  public long realmGet$longitude();
  public void realmSet$longitude(long value);
  public int realmGet$totalPayOut();
  public void realmSet$totalPayOut(int value);
  public String realmGet$timezone();
  public void realmSet$timezone(String value);
  public String realmGet$dateCreated();
  public void realmSet$dateCreated(String value);
  public String realmGet$location();
  public void realmSet$location(String value);
  public String realmGet$certificate();
  public void realmSet$certificate(String value);
}
