/*
 * Supplies the NavDirections used to leave the identified-student screen. The two argument-free
 * actions wrap a resource id in ActionOnlyNavDirections. The withdraw action is a mutable object
 * that holds its six values in a map. Its getArguments writes them into a Bundle with the same
 * keys and Bundle types that NfcIdentifiedFragmentArgs uses, including balance as a serializable
 * Double. NavController reads getActionId and getArguments when the direction is navigated.
 */
package com.example.temvo_vendor.fragments;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.example.temvo_vendor.R;

import java.io.Serializable;
import java.util.HashMap;

/**
 * Navigation actions leaving the identified-student screen: back to the scanner, home to the
 * dashboard, and on to the withdraw screen with the student's six arguments.
 */
public class NfcIdentifiedFragmentDirections {
  /**
   * No instances are made; every action is obtained through the static factories.
   */
  private NfcIdentifiedFragmentDirections() {
  }

  /**
   * Null checks happen in the action's constructor, so a null String or Double throws
   * IllegalArgumentException before any navigation starts.
   */
  @NonNull
  public static ActionNfcIdentifiedToWithdraw actionNfcIdentifiedToWithdraw(
      @NonNull String cardId, long studentId, @NonNull String studentName, long userId,
      @NonNull String imageUrl, @NonNull Double balance) {
    return new ActionNfcIdentifiedToWithdraw(cardId, studentId, studentName, userId, imageUrl, balance);
  }

  @NonNull
  public static NavDirections actionNfcIdentifiedToNfcScanner() {
    // No arguments travel with this action or the dashboard one below. The navigation graph entry
    // for the action id decides where it leads.
    return new ActionOnlyNavDirections(R.id.action_nfcIdentified_to_nfcScanner);
  }

  @NonNull
  public static NavDirections actionNfcIdentifiedToDashboard() {
    return new ActionOnlyNavDirections(R.id.action_nfcIdentified_to_dashboard);
  }

  /**
   * Direction to the withdraw screen; same keys and types as
   * DashboardFragmentDirections.ActionDashboardToWithdraw, so the withdraw screen reads both.
   */
  public static class ActionNfcIdentifiedToWithdraw implements NavDirections {
    /**
     * Holds the six arguments boxed. The constructor fills every key, so the getters always find a
     * value.
     */
    private final HashMap arguments = new HashMap();

    /**
     * Private, so instances come only from actionNfcIdentifiedToWithdraw.
     */
    @SuppressWarnings("unchecked")
    private ActionNfcIdentifiedToWithdraw(@NonNull String cardId, long studentId,
        @NonNull String studentName, long userId, @NonNull String imageUrl,
        @NonNull Double balance) {
      if (cardId == null) {
        throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardId", cardId);
      // Ids are stored boxed as Long, and getArguments unboxes them again for putLong.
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

    /**
     * Setters change this object in place and return it for chaining. A Bundle already produced by
     * getArguments keeps the old value.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNfcIdentifiedToWithdraw setCardId(@NonNull String cardId) {
      if (cardId == null) {
        throw new IllegalArgumentException("Argument \"cardId\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("cardId", cardId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNfcIdentifiedToWithdraw setStudentId(long studentId) {
      this.arguments.put("studentId", studentId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNfcIdentifiedToWithdraw setStudentName(@NonNull String studentName) {
      if (studentName == null) {
        throw new IllegalArgumentException("Argument \"studentName\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("studentName", studentName);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNfcIdentifiedToWithdraw setUserId(long userId) {
      this.arguments.put("userId", userId);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNfcIdentifiedToWithdraw setImageUrl(@NonNull String imageUrl) {
      if (imageUrl == null) {
        throw new IllegalArgumentException("Argument \"imageUrl\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("imageUrl", imageUrl);
      return this;
    }

    @NonNull
    @SuppressWarnings("unchecked")
    public ActionNfcIdentifiedToWithdraw setBalance(@NonNull Double balance) {
      if (balance == null) {
        throw new IllegalArgumentException("Argument \"balance\" is marked as non-null but was passed a null value.");
      }
      this.arguments.put("balance", balance);
      return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    @NonNull
    public Bundle getArguments() {
      // Builds a new Bundle on every call, from whatever the map holds at that moment.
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
        // Double is Serializable, not Parcelable, so balance is written with putSerializable.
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

    @Override
    @IdRes
    public int getActionId() {
      // The action resource id that NavController looks up in the navigation graph for this
      // transition.
      return R.id.action_nfcIdentified_to_withdraw;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getCardId() {
      return (String) arguments.get("cardId");
    }

    @SuppressWarnings("unchecked")
    public long getStudentId() {
      // Unboxing cast of the stored Long. The constructor guarantees the key is present.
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

    @Override
    public boolean equals(Object object) {
      // Compares the six arguments as NfcIdentifiedFragmentArgs.equals does, then additionally
      // requires the same action id.
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionNfcIdentifiedToWithdraw that = (ActionNfcIdentifiedToWithdraw) object;
      if (arguments.containsKey("cardId") != that.arguments.containsKey("cardId")) {
        return false;
      }
      if (getCardId() != null ? !getCardId().equals(that.getCardId()) : that.getCardId() != null) {
        return false;
      }
      if (arguments.containsKey("studentId") != that.arguments.containsKey("studentId")) {
        return false;
      }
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
      if (getBalance() != null ? !getBalance().equals(that.getBalance()) : that.getBalance() != null) {
        return false;
      }
      // Action ids must match too, so two directions with identical arguments but different
      // actions are not equal.
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      // Same folding as NfcIdentifiedFragmentArgs.hashCode over the six values.
      int result = 1;
      result = 31 * result + (getCardId() != null ? getCardId().hashCode() : 0);
      result = 31 * result + (int) (getStudentId() ^ (getStudentId() >>> 32));
      result = 31 * result + (getStudentName() != null ? getStudentName().hashCode() : 0);
      result = 31 * result + (int) (getUserId() ^ (getUserId() >>> 32));
      result = 31 * result + (getImageUrl() != null ? getImageUrl().hashCode() : 0);
      result = 31 * result + (getBalance() != null ? getBalance().hashCode() : 0);
      // Folds in the action id last, matching the extra check in equals.
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      // Prefixes the action id to the argument list so log lines show which transition carried the
      // values.
      return "ActionNfcIdentifiedToWithdraw(actionId=" + getActionId() + "){"
          + "cardId=" + getCardId()
          + ", studentId=" + getStudentId()
          + ", studentName=" + getStudentName()
          + ", userId=" + getUserId()
          + ", imageUrl=" + getImageUrl()
          + ", balance=" + getBalance()
          + "}";
    }
  }
}
