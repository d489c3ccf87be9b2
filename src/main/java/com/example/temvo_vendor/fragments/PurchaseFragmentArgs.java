/*
 * Holds the ten values handed to the purchase screen: a student name, a long student id, and eight
 * strings for the purchase amount, the vendor, system and total charges, the new and previous
 * wallet balances, a transaction id and a date-time. All ten live in one private map keyed by the
 * argument names. Instances come from three places: fromBundle or fromSavedStateHandle, which read
 * and check every key, and the Builder, which takes all values up front or copies an existing
 * instance. Each of these paths either stores all ten keys with non-null values or throws. The
 * typed getters read back from that map, and toBundle and toSavedStateHandle write the same keys
 * out again, so converting an instance out and reading it back in gives an equal object.
 */
package com.example.temvo_vendor.fragments;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.util.HashMap;

/**
 * Implements the navigation library's NavArgs interface. Values are stored as Object in a raw map,
 * so each getter casts back to String or long. The key strings must match exactly across the
 * factory methods, getters, converters and Builder, because a key spelled differently in one place
 * would make a getter return null.
 */
public class PurchaseFragmentArgs implements NavArgs {
  /**
   * Every instance ends up with all ten keys present and non-null. After construction nothing
   * writes to this map: the getters, converters, equals, hashCode and toString only read it.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Used only by fromBundle and fromSavedStateHandle. Each of them fills the map itself and either
   * returns the object with all ten keys or throws before the object escapes.
   */
  private PurchaseFragmentArgs() {
  }

  /**
   * Called only from Builder.build. putAll copies the entries into this instance's own map, so
   * later setter calls on the same Builder do not change an instance that was already built.
   */
  @SuppressWarnings("unchecked")
  private PurchaseFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the keys in a fixed order (studentName, studentId, purchaseAmount, vendorCharge,
   * systemCharge, totalCharges, newWalletBalance, previousBalance, transactionId, dateTime) and
   * throws IllegalArgumentException at the first key that is absent or null. For example, a bundle
   * missing only "vendorCharge" has studentName, studentId and purchaseAmount copied into the
   * half-built result, then throws the "missing" message for vendorCharge. The partial object is
   * discarded, so a caller only ever receives a fully filled instance.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static PurchaseFragmentArgs fromBundle(@NonNull Bundle bundle) {
    PurchaseFragmentArgs __result = new PurchaseFragmentArgs();
    // Sets the class loader before the first read so that, when the bundle unparcels its contents,
    // any classes it meets are resolved through this app's loader rather than the bundle's default
    // one.
    bundle.setClassLoader(PurchaseFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("studentName")) {
      String studentName;
      // Bundle.getString returns null both when the key maps to null and when it maps to a value
      // of another type. The null check below therefore rejects a wrongly typed value with the
      // same "marked as non-null" message.
      studentName = bundle.getString("studentName");
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("studentName", studentName);
    } else {
      throw new IllegalArgumentException("Required argument \"studentName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("studentId")) {
      long studentId;
      // There is no null check here because getLong returns a primitive. When the key holds a
      // value of another type, getLong yields 0 instead of throwing, so a wrongly typed id becomes
      // 0 without any error.
      studentId = bundle.getLong("studentId");
      // The long is autoboxed to Long when stored. This is why the getters and toBundle later cast
      // the map value with (long).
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
    return __result;
  }

  /**
   * Applies the same presence and null rules, in the same key order, as fromBundle, but reads from
   * a SavedStateHandle. Its generic get is cast to the declared local type at each assignment. A
   * stored value of the wrong type therefore throws ClassCastException at that line instead of
   * turning into null or 0.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static PurchaseFragmentArgs fromSavedStateHandle(@NonNull SavedStateHandle savedStateHandle) {
    PurchaseFragmentArgs __result = new PurchaseFragmentArgs();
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
      // Assigning the generic result to a primitive long unboxes it. A null stored under
      // "studentId" throws NullPointerException, and a non-Long value throws ClassCastException.
      // This differs from fromBundle, where getLong silently gives 0 in those cases.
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
    // The cast from Object to long unboxes the stored Long. This is safe from null only because
    // every construction path puts "studentId" into the map.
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

  /**
   * Writes each key with the typed put that matches what fromBundle reads: putString for the nine
   * strings and putLong for the id. fromBundle(args.toBundle()) therefore gives an instance equal
   * to args. The containsKey guards always pass for instances made through this class, so the
   * returned bundle carries all ten keys.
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
      // The stored Long is unboxed before putLong, so the bundle holds a primitive long. A later
      // fromBundle read with getLong then finds the type it expects.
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
   * Starts from an empty SavedStateHandle and sets the same ten keys that fromSavedStateHandle
   * reads back. The round trip through this form also gives an equal instance. The long id is
   * boxed to Long by set, which the unboxing in fromSavedStateHandle expects.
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
   * Compares the ten values in declaration order and returns false at the first difference. For
   * each key it first checks that presence matches and then compares the values. The strings are
   * compared with null-safe equals, and the id is compared as a primitive. The getClass comparison
   * means an object of any other class never equals this one, even if its values match.
   */
  @Override
  @SuppressWarnings("unchecked")
  public boolean equals(Object object) {
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    PurchaseFragmentArgs that = (PurchaseFragmentArgs) object;
    if (arguments.containsKey("studentName") != that.arguments.containsKey("studentName")) {
      return false;
    }
    // This is a null-safe comparison. When this side is non-null it uses String.equals, and when
    // it is null it requires the other side to be null too. With the map invariant both sides are
    // always non-null, so in practice this is plain String.equals.
    if (getStudentName() != null ? !getStudentName().equals(that.getStudentName()) : that.getStudentName() != null) {
      return false;
    }
    if (arguments.containsKey("studentId") != that.arguments.containsKey("studentId")) {
      return false;
    }
    // studentId is compared with != on the unboxed primitives. Two ids of 42 are equal regardless
    // of whether the boxed Long objects in the two maps are the same object.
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
   * Folds the ten values in the same order that equals compares them, using result = 31 * result +
   * fieldHash, starting from 1. Objects that are equal therefore get the same hash. A null string
   * would add 0, although the map invariant keeps every string non-null.
   */
  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + (getStudentName() != null ? getStudentName().hashCode() : 0);
    // Folds the 64-bit id into 32 bits by XOR-ing its high half into its low half, in the same way
    // as Long.hashCode. For example, id 5 gives 5 ^ 0 = 5, and id 4294967297 (2^32 + 1) gives 1 ^
    // 1 = 0 in the low 32 bits, so it hashes to 0.
    result = 31 * result + (int)(getStudentId() ^ (getStudentId() >>> 32));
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

  @Override
  public String toString() {
    // Strings are joined without quotes, so a purchase amount of "12.50" appears as
    // purchaseAmount=12.50. A value that itself contains ", " or "=" cannot be told apart from the
    // separators in this output.
    return "PurchaseFragmentArgs{"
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
   * Offers two starting points: copying an existing instance, or passing all ten values at once.
   * There is no empty constructor, so a Builder holds all ten keys from the moment it exists. The
   * setters then replace single values, and build takes a snapshot of the current map.
   */
  public static final class Builder {
    /**
     * This map belongs to the Builder and is separate from any instance's map. Changes made
     * through the setters reach an instance only when build copies the map.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Copies the original's entries into the Builder's own map. Setter calls on this Builder then
     * leave the original instance unchanged, which keeps instances unmodified after they are
     * built.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull PurchaseFragmentArgs original) {
      this.arguments.putAll(original.arguments);
    }

    /**
     * Checks the parameters in order and throws IllegalArgumentException at the first null, before
     * the Builder is usable. For example, passing null only for vendorCharge stores studentName,
     * studentId and purchaseAmount and then throws. studentId is a primitive, so it needs no null
     * check and is stored as a boxed Long.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String studentName, long studentId, @NonNull String purchaseAmount,
        @NonNull String vendorCharge, @NonNull String systemCharge, @NonNull String totalCharges,
        @NonNull String newWalletBalance, @NonNull String previousBalance,
        @NonNull String transactionId, @NonNull String dateTime) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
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
     * Each call makes a new instance whose constructor copies the current map. Calling build, then
     * a setter, then build again gives two independent instances that differ only in the value
     * that was changed.
     */
    @NonNull
    public PurchaseFragmentArgs build() {
      PurchaseFragmentArgs result = new PurchaseFragmentArgs(arguments);
      return result;
    }

    /**
     * Each string setter rejects null with the same message the factory methods use. It overwrites
     * the previous value under its key and returns this, so calls can be chained before build.
     */
    @NonNull
    public Builder setStudentName(@NonNull String studentName) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      return this;
    }

    /**
     * There is no null check because the parameter is a primitive. The value is autoboxed to Long,
     * matching what the getters and toBundle cast it back to.
     */
    @NonNull
    public Builder setStudentId(long studentId) {
      this.arguments.put("studentId", studentId);
      return this;
    }

    @NonNull
    public Builder setPurchaseAmount(@NonNull String purchaseAmount) {
      if (purchaseAmount == null) {
        throw new IllegalArgumentException("Argument \"purchaseAmount\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("purchaseAmount", purchaseAmount);
      return this;
    }

    @NonNull
    public Builder setVendorCharge(@NonNull String vendorCharge) {
      if (vendorCharge == null) {
        throw new IllegalArgumentException("Argument \"vendorCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("vendorCharge", vendorCharge);
      return this;
    }

    @NonNull
    public Builder setSystemCharge(@NonNull String systemCharge) {
      if (systemCharge == null) {
        throw new IllegalArgumentException("Argument \"systemCharge\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("systemCharge", systemCharge);
      return this;
    }

    @NonNull
    public Builder setTotalCharges(@NonNull String totalCharges) {
      if (totalCharges == null) {
        throw new IllegalArgumentException("Argument \"totalCharges\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("totalCharges", totalCharges);
      return this;
    }

    @NonNull
    public Builder setNewWalletBalance(@NonNull String newWalletBalance) {
      if (newWalletBalance == null) {
        throw new IllegalArgumentException("Argument \"newWalletBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("newWalletBalance", newWalletBalance);
      return this;
    }

    @NonNull
    public Builder setPreviousBalance(@NonNull String previousBalance) {
      if (previousBalance == null) {
        throw new IllegalArgumentException("Argument \"previousBalance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("previousBalance", previousBalance);
      return this;
    }

    @NonNull
    public Builder setTransactionId(@NonNull String transactionId) {
      if (transactionId == null) {
        throw new IllegalArgumentException("Argument \"transactionId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("transactionId", transactionId);
      return this;
    }

    @NonNull
    public Builder setDateTime(@NonNull String dateTime) {
      if (dateTime == null) {
        throw new IllegalArgumentException("Argument \"dateTime\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("dateTime", dateTime);
      return this;
    }

    /**
     * The Builder's getters read its own map, so they show the latest setter value rather than the
     * value in any instance already built. They always find a value because both Builder
     * constructors fill all ten keys.
     */
    @SuppressWarnings("unchecked")
    @NonNull
    public String getStudentName() {
      return (String) arguments.get("studentName");
    }

    @SuppressWarnings("unchecked")
    public long getStudentId() {
      // The stored Long is unboxed. This cannot hit null because both constructors and
      // setStudentId always put a value under "studentId".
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
