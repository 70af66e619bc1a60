/*
 * Integer keys for bindable properties and layout variables, in the form of the BR class of
 * Android data binding. Each name maps to its own int, from 0 through 56 with no gaps, assigned in
 * alphabetical order of the names after _all. A new name therefore sorts into place and renumbers
 * every name after it, so code must use the constants and never their numbers.
 */
package com.garlero.mydoc;

public class BR {
  /**
   * _all, which is 0, stands for every property at once: notifyPropertyChanged(BR._all) refreshes
   * all bindings of an observable rather than one.
   */
  public static final int _all = 0;

  public static final int address = 1;

  public static final int allergies = 2;

  public static final int bgcolor = 3;

  public static final int bloodType = 4;

  public static final int bmi = 5;

  public static final int changePass = 6;

  public static final int city = 7;

  public static final int contact = 8;

  public static final int contactChangeModel = 9;

  public static final int country = 10;

  public static final int countryName = 11;

  public static final int currentPassword = 12;

  public static final int currentPasswordError = 13;

  public static final int dob = 14;

  public static final int doctorModel = 15;

  public static final int editProfilePojo = 16;

  public static final int email = 17;

  public static final int error = 18;

  public static final int firstName = 19;

  public static final int gender = 20;

  public static final int govIdFieldsNames = 21;

  public static final int govIdVerifyPojo = 22;

  public static final int groupEmptyStateTitle = 23;

  public static final int groupTitle = 24;

  public static final int groupViewModel = 25;

  public static final int height = 26;

  public static final int iconbgcolor = 27;

  public static final int idName = 28;

  public static final int idType = 29;

  public static final int label = 30;

  public static final int lastName = 31;

  public static final int loginPojo = 32;

  public static final int lokaliseCountryName = 33;

  public static final int lokaliseRes = 34;

  public static final int mailVisibility = 35;

  public static final int marketed = 36;

  public static final int medicalCondition = 37;

  public static final int medication = 38;

  public static final int mobileNo = 39;

  /**
   * mobileNo and mobileNumber are distinct keys, 39 and 40, so a change notified under one does
   * not refresh a binding that reads the other.
   */
  public static final int mobileNumber = 40;

  public static final int mobilePrefix = 41;

  public static final int model = 42;

  public static final int newPassword = 43;

  public static final int newPasswordError = 44;

  public static final int password = 45;

  public static final int postal = 46;

  public static final int preferredTimezone = 47;

  public static final int profileDetailsModel = 48;

  public static final int registrationPojo = 49;

  public static final int state = 50;

  public static final int street = 51;

  public static final int title = 52;

  public static final int titleNoItem = 53;

  public static final int verifyPassword = 54;

  public static final int verifyPasswordError = 55;

  public static final int weight = 56;
}
