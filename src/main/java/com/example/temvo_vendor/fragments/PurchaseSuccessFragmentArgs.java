/*
 * Carries the ten values that a purchase-success screen receives through the Navigation library: a
 * student name, a student id held as a long, and eight strings for the amounts, balances,
 * transaction id and date-time. Instances come from fromBundle, fromSavedStateHandle or
 * Builder.build. Each of these paths either stores all ten keys in the arguments map or throws
 * IllegalArgumentException, so the getters, toBundle and toSavedStateHandle always find every key.
 * toBundle and toSavedStateHandle write the same keys back out, so reading their output with
 * fromBundle or fromSavedStateHandle gives an equal object. Builder keeps its own map and copies
 * it on build, so a caller can start from an existing instance and change single values.
 */
package com.example.temvo_vendor.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Has no public constructor and no setters. To change a value, copy the instance into a Builder
 * and build a new one.
 */
public class PurchaseSuccessFragmentArgs implements NavArgs {
  /**
   * Maps each argument name to its value: a String for nine keys and a boxed Long under studentId.
   * The map is a raw HashMap, so every read goes through a cast and the put calls raise the
   * unchecked warnings that the methods suppress.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Leaves the map empty. Only the two static factories use this constructor, and they fill the
   * map before returning the object.
   */
  private PurchaseSuccessFragmentArgs() {
  }

  /**
   * Copies the entries of argumentsMap into this instance's own map. Later setter calls on the
   * Builder that supplied the map therefore do not reach the built object.
   */
  @SuppressWarnings("unchecked")
  private PurchaseSuccessFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the ten keys in a fixed order and throws IllegalArgumentException at the first key that
   * is absent or, for the String keys, whose value reads as null. The message names that key.
   * Bundle.getString also returns null when the stored value is not a String, so a wrongly typed
   * value fails the same check. __result is returned only after all ten puts, so the caller never
   * gets a partly filled object.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static PurchaseSuccessFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PurchaseSuccessFragmentArgs __result = new PurchaseSuccessFragmentArgs();
    // This runs before any read because Bundle unparcels its contents lazily on first access and
    // needs a class loader to resolve the stored types.
    bundle.setClassLoader(PurchaseSuccessFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("studentName")) {
      String studentName;
      studentName = bundle.getString("studentName");
      // A key that is present but holds null is rejected just like a missing key, only with a
      // different message. This keeps the @NonNull promise made by getStudentName.
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("studentName", studentName);
    } else {
      // Every argument is required and has no default. A Bundle without studentName stops the
      // whole read here, before any later key is examined.
      throw new IllegalArgumentException("Required argument \"studentName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("studentId")) {
      long studentId;
      // There is no null check for this key because getLong returns a primitive. getLong returns 0
      // when the stored value is not a long, so a mistyped studentId reads as 0 rather than
      // raising an error.
      studentId = bundle.getLong("studentId");
      __result.arguments.put("studentId", studentId);
    } else {
      throw new IllegalArgumentException("Required argument \"studentId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("purchaseAmount")) {
      String purchaseAmount;
      purchaseAmount = bundle.getString("purchaseAmount");
      if (purchaseAmount == null) {
        throw new IllegalArgumentException("Argument \"purchaseAmount\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("purchaseAmount", purchaseAmount);
    } else {
      throw new IllegalArgumentException("Required argument \"purchaseAmount\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("vendorCharge")) {
      String vendorCharge;
      vendorCharge = bundle.getString("vendorCharge");
      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendorCharge", vendorCharge);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorCharge\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("systemCharge")) {
      String systemCharge;
      systemCharge = bundle.getString("systemCharge");
      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("systemCharge", systemCharge);
    } else {
      throw new IllegalArgumentException("Required argument \"systemCharge\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("totalCharges")) {
      String totalCharges;
      totalCharges = bundle.getString("totalCharges");
      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("totalCharges", totalCharges);
    } else {
      throw new IllegalArgumentException("Required argument \"totalCharges\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("newWalletBalance")) {
      String newWalletBalance;
      newWalletBalance = bundle.getString("newWalletBalance");
      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newWalletBalance", newWalletBalance);
    } else {
      throw new IllegalArgumentException("Required argument \"newWalletBalance\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("previousBalance")) {
      String previousBalance;
      previousBalance = bundle.getString("previousBalance");
      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("previousBalance", previousBalance);
    } else {
      throw new IllegalArgumentException("Required argument \"previousBalance\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("transactionId")) {
      String transactionId;
      transactionId = bundle.getString("transactionId");
      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("transactionId", transactionId);
    } else {
      throw new IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("dateTime")) {
      String dateTime;
      dateTime = bundle.getString("dateTime");
      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dateTime", dateTime);
    } else {
      throw new IllegalArgumentException("Required argument \"dateTime\" is missing and does not have an android:defaultValue");
    }
    // Reaching this line means all ten keys are in the map. The getters, equals and toBundle rely
    // on that.
    return __result;
  }

  /**
   * Uses the same keys, order and exceptions as fromBundle, but reads through SavedStateHandle and
   * needs no class-loader step. Its generic get casts to the target type at the assignment, so a
   * value of the wrong type shows up as ClassCastException there rather than as null or 0.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static PurchaseSuccessFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    PurchaseSuccessFragmentArgs __result = new PurchaseSuccessFragmentArgs();
    if (savedStateHandle.contains("studentName")) {
      String studentName;
      studentName = savedStateHandle.get("studentName");
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("studentName", studentName);
    } else {
      throw new IllegalArgumentException("Required argument \"studentName\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("studentId")) {
      long studentId;
      // The result is unboxed into a primitive long, so the object stored under studentId must be
      // a Long.
      studentId = savedStateHandle.get("studentId");
      __result.arguments.put("studentId", studentId);
    } else {
      throw new IllegalArgumentException("Required argument \"studentId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("purchaseAmount")) {
      String purchaseAmount;
      purchaseAmount = savedStateHandle.get("purchaseAmount");
      if (purchaseAmount == null) {
        throw new IllegalArgumentException("Argument \"purchaseAmount\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("purchaseAmount", purchaseAmount);
    } else {
      throw new IllegalArgumentException("Required argument \"purchaseAmount\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("vendorCharge")) {
      String vendorCharge;
      vendorCharge = savedStateHandle.get("vendorCharge");
      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("vendorCharge", vendorCharge);
    } else {
      throw new IllegalArgumentException("Required argument \"vendorCharge\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("systemCharge")) {
      String systemCharge;
      systemCharge = savedStateHandle.get("systemCharge");
      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("systemCharge", systemCharge);
    } else {
      throw new IllegalArgumentException("Required argument \"systemCharge\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("totalCharges")) {
      String totalCharges;
      totalCharges = savedStateHandle.get("totalCharges");
      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("totalCharges", totalCharges);
    } else {
      throw new IllegalArgumentException("Required argument \"totalCharges\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("newWalletBalance")) {
      String newWalletBalance;
      newWalletBalance = savedStateHandle.get("newWalletBalance");
      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("newWalletBalance", newWalletBalance);
    } else {
      throw new IllegalArgumentException("Required argument \"newWalletBalance\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("previousBalance")) {
      String previousBalance;
      previousBalance = savedStateHandle.get("previousBalance");
      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("previousBalance", previousBalance);
    } else {
      throw new IllegalArgumentException("Required argument \"previousBalance\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("transactionId")) {
      String transactionId;
      transactionId = savedStateHandle.get("transactionId");
      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("transactionId", transactionId);
    } else {
      throw new IllegalArgumentException("Required argument \"transactionId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("dateTime")) {
      String dateTime;
      dateTime = savedStateHandle.get("dateTime");
      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("dateTime", dateTime);
    } else {
      throw new IllegalArgumentException("Required argument \"dateTime\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStudentName() {
    return (String) arguments.get("studentName");
  }

  @SuppressWarnings("unchecked")
  public long getStudentId() {
    // The map returns Object, so the cast to long unboxes through Long. An id stored as 42 comes
    // back as 42.
    return (long) arguments.get("studentId");
  }

  /**
   * Like the other String getters, this returns the text exactly as it was passed in. No parsing
   * or number formatting of the amount happens in this class.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public String getPurchaseAmount() {
    return (String) arguments.get("purchaseAmount");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getVendorCharge() {
    return (String) arguments.get("vendorCharge");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getSystemCharge() {
    return (String) arguments.get("systemCharge");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTotalCharges() {
    return (String) arguments.get("totalCharges");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getNewWalletBalance() {
    return (String) arguments.get("newWalletBalance");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getPreviousBalance() {
    return (String) arguments.get("previousBalance");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getTransactionId() {
    return (String) arguments.get("transactionId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getDateTime() {
    return (String) arguments.get("dateTime");
  }

  /**
   * Writes each key with the Bundle putter that matches its type: putLong for studentId and
   * putString for the rest. Each call produces a fresh Bundle. The containsKey guards skip absent
   * keys, although every instance from the shown creation paths holds all ten.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    Bundle __result = new Bundle();
    if (arguments.containsKey("studentName")) {
      String studentName = (String) arguments.get("studentName");
      __result.putString("studentName", studentName);
    }
    if (arguments.containsKey("studentId")) {
      // Unboxes to a primitive so that putLong stores a long, which fromBundle reads back with
      // getLong.
      long studentId = (long) arguments.get("studentId");
      __result.putLong("studentId", studentId);
    }
    if (arguments.containsKey("purchaseAmount")) {
      String purchaseAmount = (String) arguments.get("purchaseAmount");
      __result.putString("purchaseAmount", purchaseAmount);
    }
    if (arguments.containsKey("vendorCharge")) {
      String vendorCharge = (String) arguments.get("vendorCharge");
      __result.putString("vendorCharge", vendorCharge);
    }
    if (arguments.containsKey("systemCharge")) {
      String systemCharge = (String) arguments.get("systemCharge");
      __result.putString("systemCharge", systemCharge);
    }
    if (arguments.containsKey("totalCharges")) {
      String totalCharges = (String) arguments.get("totalCharges");
      __result.putString("totalCharges", totalCharges);
    }
    if (arguments.containsKey("newWalletBalance")) {
      String newWalletBalance = (String) arguments.get("newWalletBalance");
      __result.putString("newWalletBalance", newWalletBalance);
    }
    if (arguments.containsKey("previousBalance")) {
      String previousBalance = (String) arguments.get("previousBalance");
      __result.putString("previousBalance", previousBalance);
    }
    if (arguments.containsKey("transactionId")) {
      String transactionId = (String) arguments.get("transactionId");
      __result.putString("transactionId", transactionId);
    }
    if (arguments.containsKey("dateTime")) {
      String dateTime = (String) arguments.get("dateTime");
      __result.putString("dateTime", dateTime);
    }
    return __result;
  }

  /**
   * Mirrors toBundle for a new SavedStateHandle. set stores studentId as a boxed Long, which
   * fromSavedStateHandle unboxes again.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("studentName")) {
      String studentName = (String) arguments.get("studentName");
      __result.set("studentName", studentName);
    }
    if (arguments.containsKey("studentId")) {
      long studentId = (long) arguments.get("studentId");
      __result.set("studentId", studentId);
    }
    if (arguments.containsKey("purchaseAmount")) {
      String purchaseAmount = (String) arguments.get("purchaseAmount");
      __result.set("purchaseAmount", purchaseAmount);
    }
    if (arguments.containsKey("vendorCharge")) {
      String vendorCharge = (String) arguments.get("vendorCharge");
      __result.set("vendorCharge", vendorCharge);
    }
    if (arguments.containsKey("systemCharge")) {
      String systemCharge = (String) arguments.get("systemCharge");
      __result.set("systemCharge", systemCharge);
    }
    if (arguments.containsKey("totalCharges")) {
      String totalCharges = (String) arguments.get("totalCharges");
      __result.set("totalCharges", totalCharges);
    }
    if (arguments.containsKey("newWalletBalance")) {
      String newWalletBalance = (String) arguments.get("newWalletBalance");
      __result.set("newWalletBalance", newWalletBalance);
    }
    if (arguments.containsKey("previousBalance")) {
      String previousBalance = (String) arguments.get("previousBalance");
      __result.set("previousBalance", previousBalance);
    }
    if (arguments.containsKey("transactionId")) {
      String transactionId = (String) arguments.get("transactionId");
      __result.set("transactionId", transactionId);
    }
    if (arguments.containsKey("dateTime")) {
      String dateTime = (String) arguments.get("dateTime");
      __result.set("dateTime", dateTime);
    }
    return __result;
  }

  /**
   * Two instances are equal only if, for each of the ten keys in turn, both have or both lack the
   * key and the values match. It stops at the first difference.
   */
  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    // null and any other class are never equal. getClass is compared exactly, and the check comes
    // before the cast below so that the cast cannot fail.
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PurchaseSuccessFragmentArgs that = (PurchaseSuccessFragmentArgs) object;
    // Presence is compared before the value, so a missing key and a key holding null are told
    // apart.
    if (arguments.containsKey("studentName") != that.arguments.containsKey("studentName")) {
      return false;
    }
    // Compares strings with equals, and treats null on both sides as a match. For example, "12.50"
    // and "12.50" match, while "12.50" and "12.5" do not.
    if (getStudentName() != null ? !getStudentName().equals(that.getStudentName()) : that.getStudentName() != null) {
      return false;
    }
    if (arguments.containsKey("studentId") != that.arguments.containsKey("studentId")) {
      return false;
    }
    // studentId is a primitive long, so != compares the numbers directly without any boxing.
    if (getStudentId() != that.getStudentId()) {
      return false;
    }
    if (arguments.containsKey("purchaseAmount") != that.arguments.containsKey("purchaseAmount")) {
      return false;
    }
    if (getPurchaseAmount() != null ? !getPurchaseAmount().equals(that.getPurchaseAmount()) : that.getPurchaseAmount() != null) {
      return false;
    }
    if (arguments.containsKey("vendorCharge") != that.arguments.containsKey("vendorCharge")) {
      return false;
    }
    if (getVendorCharge() != null ? !getVendorCharge().equals(that.getVendorCharge()) : that.getVendorCharge() != null) {
      return false;
    }
    if (arguments.containsKey("systemCharge") != that.arguments.containsKey("systemCharge")) {
      return false;
    }
    if (getSystemCharge() != null ? !getSystemCharge().equals(that.getSystemCharge()) : that.getSystemCharge() != null) {
      return false;
    }
    if (arguments.containsKey("totalCharges") != that.arguments.containsKey("totalCharges")) {
      return false;
    }
    if (getTotalCharges() != null ? !getTotalCharges().equals(that.getTotalCharges()) : that.getTotalCharges() != null) {
      return false;
    }
    if (arguments.containsKey("newWalletBalance") != that.arguments.containsKey("newWalletBalance")) {
      return false;
    }
    if (getNewWalletBalance() != null ? !getNewWalletBalance().equals(that.getNewWalletBalance()) : that.getNewWalletBalance() != null) {
      return false;
    }
    if (arguments.containsKey("previousBalance") != that.arguments.containsKey("previousBalance")) {
      return false;
    }
    if (getPreviousBalance() != null ? !getPreviousBalance().equals(that.getPreviousBalance()) : that.getPreviousBalance() != null) {
      return false;
    }
    if (arguments.containsKey("transactionId") != that.arguments.containsKey("transactionId")) {
      return false;
    }
    if (getTransactionId() != null ? !getTransactionId().equals(that.getTransactionId()) : that.getTransactionId() != null) {
      return false;
    }
    if (arguments.containsKey("dateTime") != that.arguments.containsKey("dateTime")) {
      return false;
    }
    if (getDateTime() != null ? !getDateTime().equals(that.getDateTime()) : that.getDateTime() != null) {
      return false;
    }
    return true;
  }

  /**
   * Combines the ten values in the same order as equals with the multiply-by-31 scheme, starting
   * from 1, so equal instances always produce equal hashes.
   */
  @Override
  public int hashCode() {
    int result = 1;
    // With result starting at 1, this step gives 31 plus the name's hash, for example 31 + 0 = 31
    // when the name is null.
    result = 31 * result + (getStudentName() != null ? getStudentName().hashCode() : 0);
    // Folds the 64-bit id into 32 bits by XORing its high half into its low half. For example,
    // studentId 42 gives 42, while 4294967297 (high word 1, low word 1) gives 4294967297 ^ 1 =
    // 4294967296, which casts to int 0.
    result = 31 * result + (int) (getStudentId() ^ (getStudentId() >>> 32));
    result = 31 * result + (getPurchaseAmount() != null ? getPurchaseAmount().hashCode() : 0);
    result = 31 * result + (getVendorCharge() != null ? getVendorCharge().hashCode() : 0);
    result = 31 * result + (getSystemCharge() != null ? getSystemCharge().hashCode() : 0);
    result = 31 * result + (getTotalCharges() != null ? getTotalCharges().hashCode() : 0);
    result = 31 * result + (getNewWalletBalance() != null ? getNewWalletBalance().hashCode() : 0);
    result = 31 * result + (getPreviousBalance() != null ? getPreviousBalance().hashCode() : 0);
    result = 31 * result + (getTransactionId() != null ? getTransactionId().hashCode() : 0);
    result = 31 * result + (getDateTime() != null ? getDateTime().hashCode() : 0);
    return result;
  }

  /**
   * Builds the text through the getters, so every value appears exactly as stored, including the
   * balances and the transaction id.
   */
  @Override
  public String toString() {
    return "PurchaseSuccessFragmentArgs{"
        + "studentName=" + getStudentName()
        + ", studentId=" + getStudentId()
        + ", purchaseAmount=" + getPurchaseAmount()
        + ", vendorCharge=" + getVendorCharge()
        + ", systemCharge=" + getSystemCharge()
        + ", totalCharges=" + getTotalCharges()
        + ", newWalletBalance=" + getNewWalletBalance()
        + ", previousBalance=" + getPreviousBalance()
        + ", transactionId=" + getTransactionId()
        + ", dateTime=" + getDateTime()
        + "}";
  }

  /**
   * Mutable companion for assembling or editing arguments. Setters change only the builder's own
   * map, and build snapshots that map into a new instance, so one builder can produce several
   * independent objects.
   */
  public static final class Builder {
    /**
     * Has the same layout as the outer map: nine String values and a boxed Long under studentId.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Starts from every entry of an existing instance. A caller can then change one value with a
     * setter and build a modified copy, while the original stays as it was.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull PurchaseSuccessFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Takes all ten values at once and checks the nine Strings for null in parameter order,
     * throwing IllegalArgumentException at the first null. Entries stored before that point are
     * discarded along with the builder, because the constructor never returns.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String studentName, long studentId, @NonNull String purchaseAmount,
            @NonNull String vendorCharge, @NonNull String systemCharge,
            @NonNull String totalCharges, @NonNull String newWalletBalance,
            @NonNull String previousBalance, @NonNull String transactionId,
            @NonNull String dateTime) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);

      // studentId needs no check because a primitive long cannot be null. Any value is accepted,
      // including 0 or a negative number.
      this.arguments.put("studentId", studentId);

      if (purchaseAmount == null) {
        throw new IllegalArgumentException("Argument \"purchaseAmount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("purchaseAmount", purchaseAmount);

      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorCharge", vendorCharge);

      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("systemCharge", systemCharge);

      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("totalCharges", totalCharges);

      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newWalletBalance", newWalletBalance);

      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousBalance", previousBalance);

      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("transactionId", transactionId);

      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateTime", dateTime);
    }

    /**
     * Passes the map to the private constructor, which copies it. For example, build, then
     * setDateTime, then build again gives two objects that differ only in dateTime.
     */
    @NonNull
    public PurchaseSuccessFragmentArgs build() {
      PurchaseSuccessFragmentArgs result = new PurchaseSuccessFragmentArgs(arguments);
      return result;
    }

    /**
     * Replaces any earlier value for the key and returns this, so calls can be chained. A null
     * argument throws IllegalArgumentException before the put, so the previous value stays in
     * place.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setStudentName(@NonNull String studentName) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setStudentId(long studentId) {
      // Has no validation: the long is boxed and stored as given.
      this.arguments.put("studentId", studentId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setPurchaseAmount(@NonNull String purchaseAmount) {
      if (purchaseAmount == null) {
        throw new IllegalArgumentException("Argument \"purchaseAmount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("purchaseAmount", purchaseAmount);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setVendorCharge(@NonNull String vendorCharge) {
      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorCharge", vendorCharge);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setSystemCharge(@NonNull String systemCharge) {
      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("systemCharge", systemCharge);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setTotalCharges(@NonNull String totalCharges) {
      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("totalCharges", totalCharges);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setNewWalletBalance(@NonNull String newWalletBalance) {
      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newWalletBalance", newWalletBalance);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setPreviousBalance(@NonNull String previousBalance) {
      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousBalance", previousBalance);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setTransactionId(@NonNull String transactionId) {
      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("transactionId", transactionId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setDateTime(@NonNull String dateTime) {
      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateTime", dateTime);
      return this;
    }

    /**
     * Reads back what the builder currently holds, so it reflects setter calls made since
     * construction. Both constructors store all ten keys, so this and the other Builder getters
     * always find a value.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getStudentName() {
      return (String) arguments.get("studentName");
    }

    @SuppressWarnings("unchecked")
    public long getStudentId() {
      // Unboxes the stored Long with the same cast as the outer getStudentId.
      return (long) arguments.get("studentId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPurchaseAmount() {
      return (String) arguments.get("purchaseAmount");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getVendorCharge() {
      return (String) arguments.get("vendorCharge");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getSystemCharge() {
      return (String) arguments.get("systemCharge");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTotalCharges() {
      return (String) arguments.get("totalCharges");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getNewWalletBalance() {
      return (String) arguments.get("newWalletBalance");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getPreviousBalance() {
      return (String) arguments.get("previousBalance");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getTransactionId() {
      return (String) arguments.get("transactionId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getDateTime() {
      return (String) arguments.get("dateTime");
    }
  }
}
