/*
 * Carries the six navigation arguments of the identified-student screen and converts them between
 * a Bundle, a SavedStateHandle and typed getters. fromBundle and fromSavedStateHandle check every
 * key and fill the private map. The getters cast values back out of it, and toBundle and
 * toSavedStateHandle write them out again under the same keys and types, so a round trip gives an
 * equal object. Builder starts from six values or from a copy of an existing instance, lets single
 * values be replaced, and build copies its map into a new instance. equals, hashCode and toString
 * all read through the getters.
 */
package com.example.temvo_vendor.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavArgs;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Holds the six navigation arguments of the identified-student screen in one untyped map keyed by
 * argument name. Every argument is required and none has a default.
 */
public class NfcIdentifiedFragmentArgs implements NavArgs {
  /**
   * Values are String, except "studentId" and "userId", stored boxed as Long, and "balance", a
   * Double.
   */
  private final HashMap arguments = new HashMap();

  /**
   * Empty instance used only by the static factories, which fill the map afterwards.
   */
  private NfcIdentifiedFragmentArgs() {
  }

  /**
   * Copies the Builder's map, so setters called on the Builder afterwards do not change an
   * instance that was already built.
   */
  @SuppressWarnings("unchecked")
  private NfcIdentifiedFragmentArgs(HashMap argumentsMap) {
    this.arguments.putAll(argumentsMap);
  }

  /**
   * Reads the arguments in a fixed order and stops at the first one that is absent or null.
   * balance arrives through putSerializable (see the actions that lead here), so it is read with
   * getSerializable: getDouble on that key would return 0.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static NfcIdentifiedFragmentArgs fromBundle(@NonNull Bundle bundle) {
    NfcIdentifiedFragmentArgs __result = new NfcIdentifiedFragmentArgs();
    // The class loader is set before any read so the Bundle can unpack the serialized balance
    // value with this app's classes.
    bundle.setClassLoader(NfcIdentifiedFragmentArgs.class.getClassLoader());
    // A missing key and a key holding null are separate failures, each throwing
    // IllegalArgumentException with the argument's name. The first failing key in the order
    // cardId, studentId, studentName, userId, imageUrl, balance is the one reported.
    if (bundle.containsKey("cardId")) {
      String cardId;
      cardId = bundle.getString("cardId");
      if (cardId == null) {
        throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cardId", cardId);
    } else {
      throw new IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue");
    }
    // A long cannot be null, so only presence is checked. getLong returns 0 if the key holds a
    // different type.
    if (bundle.containsKey("studentId")) {
      long studentId;
      studentId = bundle.getLong("studentId");
      __result.arguments.put("studentId", studentId);
    } else {
      throw new IllegalArgumentException("Required argument \"studentId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("studentName")) {
      String studentName;
      studentName = bundle.getString("studentName");
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("studentName", studentName);
    } else {
      throw new IllegalArgumentException("Required argument \"studentName\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("userId")) {
      long userId;
      userId = bundle.getLong("userId");
      __result.arguments.put("userId", userId);
    } else {
      throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("imageUrl")) {
      String imageUrl;
      imageUrl = bundle.getString("imageUrl");
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("imageUrl", imageUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue");
    }
    if (bundle.containsKey("balance")) {
      Double balance;
      // Double implements Serializable, so this condition always holds and the
      // UnsupportedOperationException branch is never reached.
      if (Parcelable.class.isAssignableFrom(Double.class) || Serializable.class.isAssignableFrom(Double.class)) {
        // Gives null when the key is present but holds null, which is rejected just below.
        balance = (Double) bundle.getSerializable("balance");
      } else {
        throw new UnsupportedOperationException(Double.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("balance", balance);
    } else {
      throw new IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue");
    }
    // Reaching here means all six keys were found, so every getter has a stored value to return.
    return __result;
  }

  /**
   * Same order and rules as fromBundle, reading from a SavedStateHandle instead.
   */
  @NonNull
  @SuppressWarnings("unchecked")
  public static NfcIdentifiedFragmentArgs fromSavedStateHandle(
      @NonNull SavedStateHandle savedStateHandle) {
    NfcIdentifiedFragmentArgs __result = new NfcIdentifiedFragmentArgs();
    // SavedStateHandle keeps values as stored objects, so each get returns the boxed value without
    // Bundle type conversion.
    if (savedStateHandle.contains("cardId")) {
      String cardId;
      cardId = savedStateHandle.get("cardId");
      if (cardId == null) {
        throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("cardId", cardId);
    } else {
      throw new IllegalArgumentException("Required argument \"cardId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("studentId")) {
      long studentId;
      // Auto-unboxing into long: a null stored under this key throws NullPointerException here,
      // not the IllegalArgumentException the String keys give.
      studentId = savedStateHandle.get("studentId");
      __result.arguments.put("studentId", studentId);
    } else {
      throw new IllegalArgumentException("Required argument \"studentId\" is missing and does not have an android:defaultValue");
    }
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
    if (savedStateHandle.contains("userId")) {
      long userId;
      userId = savedStateHandle.get("userId");
      __result.arguments.put("userId", userId);
    } else {
      throw new IllegalArgumentException("Required argument \"userId\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("imageUrl")) {
      String imageUrl;
      imageUrl = savedStateHandle.get("imageUrl");
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("imageUrl", imageUrl);
    } else {
      throw new IllegalArgumentException("Required argument \"imageUrl\" is missing and does not have an android:defaultValue");
    }
    if (savedStateHandle.contains("balance")) {
      Double balance;
      if (Parcelable.class.isAssignableFrom(Double.class) || Serializable.class.isAssignableFrom(Double.class)) {
        // The handle returns the stored boxed Double directly. The Serializable check only mirrors
        // fromBundle.
        balance = (Double) savedStateHandle.get("balance");
      } else {
        throw new UnsupportedOperationException(Double.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      __result.arguments.put("balance", balance);
    } else {
      throw new IllegalArgumentException("Required argument \"balance\" is missing and does not have an android:defaultValue");
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getCardId() {
    // Returns null only when the key is absent. Instances from the factories or from Builder
    // always hold all six keys.
    return (String) arguments.get("cardId");
  }

  @SuppressWarnings("unchecked")
  public long getStudentId() {
    // Cast and unboxing of the stored Long. It would throw NullPointerException if studentId were
    // absent.
    return (long) arguments.get("studentId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getStudentName() {
    return (String) arguments.get("studentName");
  }

  @SuppressWarnings("unchecked")
  public long getUserId() {
    return (long) arguments.get("userId");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public String getImageUrl() {
    return (String) arguments.get("imageUrl");
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public Double getBalance() {
    // Returns the boxed Double as stored, never converted to a primitive.
    return (Double) arguments.get("balance");
  }

  /**
   * Writes every argument present. balance goes in with putSerializable, which is what
   * fromBundle reads back.
   */
  @SuppressWarnings("unchecked")
  @NonNull
  public Bundle toBundle() {
    // A key missing from the map is simply left out of the Bundle rather than rejected. fromBundle
    // then rejects that Bundle.
    Bundle __result = new Bundle();
    if (arguments.containsKey("cardId")) {
      String cardId = (String) arguments.get("cardId");
      __result.putString("cardId", cardId);
    }
    if (arguments.containsKey("studentId")) {
      long studentId = (long) arguments.get("studentId");
      __result.putLong("studentId", studentId);
    }
    if (arguments.containsKey("studentName")) {
      String studentName = (String) arguments.get("studentName");
      __result.putString("studentName", studentName);
    }
    if (arguments.containsKey("userId")) {
      long userId = (long) arguments.get("userId");
      __result.putLong("userId", userId);
    }
    if (arguments.containsKey("imageUrl")) {
      String imageUrl = (String) arguments.get("imageUrl");
      __result.putString("imageUrl", imageUrl);
    }
    if (arguments.containsKey("balance")) {
      Double balance = (Double) arguments.get("balance");
      // When balance is null, Parcelable.class.cast(null) returns null, so the key is written with
      // a null value rather than left out.
      if (Parcelable.class.isAssignableFrom(Double.class) || balance == null) {
        __result.putParcelable("balance", Parcelable.class.cast(balance));
      } else if (Serializable.class.isAssignableFrom(Double.class)) {
        __result.putSerializable("balance", Serializable.class.cast(balance));
      } else {
        throw new UnsupportedOperationException(Double.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @SuppressWarnings("unchecked")
  @NonNull
  public SavedStateHandle toSavedStateHandle() {
    // Mirrors toBundle key by key, storing each boxed value in the handle as the map holds it.
    SavedStateHandle __result = new SavedStateHandle();
    if (arguments.containsKey("cardId")) {
      String cardId = (String) arguments.get("cardId");
      __result.set("cardId", cardId);
    }
    if (arguments.containsKey("studentId")) {
      long studentId = (long) arguments.get("studentId");
      __result.set("studentId", studentId);
    }
    if (arguments.containsKey("studentName")) {
      String studentName = (String) arguments.get("studentName");
      __result.set("studentName", studentName);
    }
    if (arguments.containsKey("userId")) {
      long userId = (long) arguments.get("userId");
      __result.set("userId", userId);
    }
    if (arguments.containsKey("imageUrl")) {
      String imageUrl = (String) arguments.get("imageUrl");
      __result.set("imageUrl", imageUrl);
    }
    if (arguments.containsKey("balance")) {
      Double balance = (Double) arguments.get("balance");
      if (Parcelable.class.isAssignableFrom(Double.class) || balance == null) {
        __result.set("balance", Parcelable.class.cast(balance));
      } else if (Serializable.class.isAssignableFrom(Double.class)) {
        __result.set("balance", Serializable.class.cast(balance));
      } else {
        throw new UnsupportedOperationException(Double.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
      }
    }
    return __result;
  }

  @Override
  public boolean equals(Object object) {
    // Compares presence and then value for each of the six arguments, in declaration order, and
    // stops at the first difference.
    if (this == object) {
        return true;
    }
    if (object == null || getClass() != object.getClass()) {
        return false;
    }
    NfcIdentifiedFragmentArgs that = (NfcIdentifiedFragmentArgs) object;
    if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
      return false;
    }
    if (getCardId() != null ? !getCardId().equals(that.getCardId()) : that.getCardId() != null) {
      return false;
    }
    if (arguments.containsKey("studentId") != that.arguments.containsKey("studentId")) {
      return false;
    }
    // Plain primitive comparison for the two long ids.
    if (getStudentId() != that.getStudentId()) {
      return false;
    }
    if (arguments.containsKey("studentName") != that.arguments.containsKey("studentName")) {
      return false;
    }
    if (getStudentName() != null ? !getStudentName().equals(that.getStudentName()) : that.getStudentName() != null) {
      return false;
    }
    if (arguments.containsKey("userId") != that.arguments.containsKey("userId")) {
      return false;
    }
    if (getUserId() != that.getUserId()) {
      return false;
    }
    if (arguments.containsKey("imageUrl") != that.arguments.containsKey("imageUrl")) {
      return false;
    }
    if (getImageUrl() != null ? !getImageUrl().equals(that.getImageUrl()) : that.getImageUrl() != null) {
      return false;
    }
    if (arguments.containsKey("balance") != that.arguments.containsKey("balance")) {
      return false;
    }
    // Double.equals compares bit patterns, so NaN equals NaN while 0.0 and -0.0 differ.
    if (getBalance() != null ? !getBalance().equals(that.getBalance()) : that.getBalance() != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    // Combines the same six values equals compares, using multiply-by-31 accumulation. A long
    // folds its high half into its low half with XOR: studentId 2^32 + 5 contributes 1 XOR 5 = 4.
    int result = 1;
    result = 31 * result + (getCardId() != null ? getCardId().hashCode() : 0);
    result = 31 * result + (int) (getStudentId() ^ (getStudentId() >>> 32));
    result = 31 * result + (getStudentName() != null ? getStudentName().hashCode() : 0);
    result = 31 * result + (int) (getUserId() ^ (getUserId() >>> 32));
    result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
    result = 31 * result + (getBalance() != null ? getBalance().hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    // Lists every argument, the image URL and balance included, in plain text.
    return "NfcIdentifiedFragmentArgs{"
        + "cardId=" + getCardId()
        + ", studentId=" + getStudentId()
        + ", studentName=" + getStudentName()
        + ", userId=" + getUserId()
        + ", imageUrl=" + getImageUrl()
        + ", balance=" + getBalance()
        + "}";
  }

  /**
   * Mutable working copy of the argument map, used to make a changed instance. build snapshots its
   * current state.
   */
  public static final class Builder {
    private final HashMap arguments = new HashMap();

    @SuppressWarnings("unchecked")
    public Builder(@NonNull NfcIdentifiedFragmentArgs original) {
      // Copies the source map, so changes made here never reach original.
      this.arguments.putAll(original.arguments);
    }

    /**
     * Checks and stores values in parameter order, so the first null among the String and Double
     * parameters is the one reported.
     */
    @SuppressWarnings("unchecked")
    public Builder(@NonNull String cardId, long studentId, @NonNull String studentName,
        long userId, @NonNull String imageUrl, @NonNull Double balance) {
      if (cardId == null) {
        throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardId", cardId);
      this.arguments.put("studentId", studentId);
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      this.arguments.put("userId", userId);
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUrl", imageUrl);
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
    }

    @NonNull
    public NfcIdentifiedFragmentArgs build() {
      // Each call copies the current map, so one Builder can produce several independent
      // instances.
      NfcIdentifiedFragmentArgs result = new NfcIdentifiedFragmentArgs(arguments);
      return result;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setCardId(@NonNull String cardId) {
      if (cardId == null) {
        throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardId", cardId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setStudentId(long studentId) {
      // Any long value is accepted, zero and negative included.
      this.arguments.put("studentId", studentId);
      return this;
    }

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
    public Builder setUserId(long userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setImageUrl(@NonNull String imageUrl) {
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUrl", imageUrl);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Builder setBalance(@NonNull Double balance) {
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
      return this;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCardId() {
      // Builder getters read the working map, so they reflect every setter called since
      // construction.
      return (String) arguments.get("cardId");
    }

    @SuppressWarnings("unchecked")
    public long getStudentId() {
      return (long) arguments.get("studentId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getStudentName() {
      return (String) arguments.get("studentName");
    }

    @SuppressWarnings("unchecked")
    public long getUserId() {
      return (long) arguments.get("userId");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getImageUrl() {
      return (String) arguments.get("imageUrl");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public Double getBalance() {
      return (Double) arguments.get("balance");
    }
  }
}
