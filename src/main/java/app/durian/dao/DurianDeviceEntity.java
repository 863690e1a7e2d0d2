/*
 * Holds one device's settings and capability flags, keyed by its address string, as a value object
 * with Kotlin data-class semantics. The constructor rejects a null address or long-press action
 * string. equals, hashCode and toString each walk the fields in constructor order, not declaration
 * order. That constructor order is also the column order the insert and update adapters bind. The
 * two double-click fields are final; all other fields can be reassigned after construction.
 */
package app.durian.dao;

import kotlin.jvm.internal.Intrinsics;

public final class DurianDeviceEntity {
   /**
    * Both the update and the delete statements locate the stored row by this value, and the insert
    * binds it as column 1.
    */
   public String address;
   public boolean deviceIdSupported;
   public boolean doubleClickSupported;
   public boolean earDetectionEnabled;
   public boolean earDetectionSupported;
   public boolean longClickSupported;
   /**
    * Final, unlike its long-click counterpart, so it cannot change after construction; the
    * adapters bind it as column 12 and rchDoubleClickMmi as column 13.
    */
   public final byte lchDoubleClickMmi;
   public byte lchLongClickMmi;
   public boolean multiLinkEnabled;
   public boolean multiLinkSupported;
   public boolean noiseControlSupported;
   public byte noiseControlMode;
   public byte noiseControlCycleMode;
   /**
    * Non-null at construction and stored as text in column 15; equals, hashCode and toString use
    * it directly.
    */
   public String longPressSupportedActions;
   public final byte rchDoubleClickMmi;
   public byte rchLongClickMmi;
   public int specVersion;
   /**
    * A signed byte, so the adapters' bindLong widens it with its sign: a byte holding -1 is stored
    * as -1, not 255.
    */
   public byte type;

   /**
    * Parameters follow the table's column order, from address in column 1 to deviceIdSupported in
    * column 18.
    */
   public DurianDeviceEntity(String address, byte type, int specVersion, boolean noiseControlSupported, byte noiseControlMode, byte noiseControlCycleMode, boolean earDetectionSupported, boolean earDetectionEnabled, boolean multiLinkSupported, boolean multiLinkEnabled, boolean doubleClickSupported, byte lchDoubleClickMmi, byte rchDoubleClickMmi, boolean longClickSupported, String longPressSupportedActions, byte lchLongClickMmi, byte rchLongClickMmi, boolean deviceIdSupported) {
      // The check throws before any field is assigned, so a rejected call leaves no partly built
      // object.
      Intrinsics.checkNotNullParameter(address, "address");
      Intrinsics.checkNotNullParameter(longPressSupportedActions, "longPressSupportedActions");
      this.address = address;
      this.type = type;
      this.specVersion = specVersion;
      this.noiseControlSupported = noiseControlSupported;
      this.noiseControlMode = noiseControlMode;
      this.noiseControlCycleMode = noiseControlCycleMode;
      this.earDetectionSupported = earDetectionSupported;
      this.earDetectionEnabled = earDetectionEnabled;
      this.multiLinkSupported = multiLinkSupported;
      this.multiLinkEnabled = multiLinkEnabled;
      this.doubleClickSupported = doubleClickSupported;
      this.lchDoubleClickMmi = lchDoubleClickMmi;
      this.rchDoubleClickMmi = rchDoubleClickMmi;
      this.longClickSupported = longClickSupported;
      this.longPressSupportedActions = longPressSupportedActions;
      this.lchLongClickMmi = lchLongClickMmi;
      this.rchLongClickMmi = rchLongClickMmi;
      this.deviceIdSupported = deviceIdSupported;
   }

   /**
    * Compares all 18 fields, the same set hashCode folds in, so equal objects hash equally.
    * Strings are compared with Intrinsics.areEqual.
    */
   @Override
   public final boolean equals(Object obj) {
      // The same reference is equal without comparing any fields.
      if (this == obj) {
         return true;
      } else {
         // instanceof is false for null, so equals(null) falls through to return false.
         if (obj instanceof DurianDeviceEntity) {
            DurianDeviceEntity other = (DurianDeviceEntity)obj;
            // The comparison treats two nulls as equal, which matters only if address is
            // reassigned to null after construction.
            if (!Intrinsics.areEqual(this.address, other.address)) {
               return false;
            }

            // Bytes are compared exactly as signed values, without masking.
            if (this.type != other.type) {
               return false;
            }

            if (this.specVersion != other.specVersion) {
               return false;
            }

            if (this.noiseControlSupported != other.noiseControlSupported) {
               return false;
            }

            if (this.noiseControlMode != other.noiseControlMode) {
               return false;
            }

            if (this.noiseControlCycleMode != other.noiseControlCycleMode) {
               return false;
            }

            if (this.earDetectionSupported != other.earDetectionSupported) {
               return false;
            }

            if (this.earDetectionEnabled != other.earDetectionEnabled) {
               return false;
            }

            if (this.multiLinkSupported != other.multiLinkSupported) {
               return false;
            }

            if (this.multiLinkEnabled != other.multiLinkEnabled) {
               return false;
            }

            if (this.doubleClickSupported != other.doubleClickSupported) {
               return false;
            }

            // The final double-click fields take part in the comparison just like the mutable
            // ones.
            if (this.lchDoubleClickMmi != other.lchDoubleClickMmi) {
               return false;
            }

            if (this.rchDoubleClickMmi != other.rchDoubleClickMmi) {
               return false;
            }

            if (this.longClickSupported != other.longClickSupported) {
               return false;
            }

            if (!Intrinsics.areEqual(this.longPressSupportedActions, other.longPressSupportedActions)) {
               return false;
            }

            if (this.lchLongClickMmi != other.lchLongClickMmi) {
               return false;
            }

            if (this.rchLongClickMmi != other.rchLongClickMmi) {
               return false;
            }

            if (this.deviceIdSupported != other.deviceIdSupported) {
               return false;
            }
         } else {
            return false;
         }

         // Reached only when no field comparison above returned false.
         return true;
      }
   }

   @Override
   public final int hashCode() {
      // This is the standard multiply-by-31 fold, in constructor order. For example, with an
      // address hash of 1, type 2 and specVersion 3 this gives ((1*31+2)*31+3)*31 = 31806. It
      // calls address.hashCode() directly, so it needs address to be non-null.
      int hash = ((this.address.hashCode() * 31 + this.type) * 31 + this.specVersion) * 31;
      boolean flag = this.noiseControlSupported;
      // This is the contribution of deviceIdSupported: it stays 1 and is overwritten with 0 only
      // when that flag is false.
      byte lastTerm = 1;
      int term;
      // Each boolean contributes 1 when true and 0 when false; the else branch always yields 0.
      // Continuing the example, a true noiseControlSupported turns 31806 into 31807.
      if (flag) {
         term = 1;
      } else {
         term = flag ? 1 : 0;
      }

      // The byte fields are promoted to int with their sign, so values from -128 to 127 are added
      // as they are.
      int partial = (((hash + term) * 31 + this.noiseControlMode) * 31 + this.noiseControlCycleMode) * 31;
      flag = this.earDetectionSupported;
      if (flag) {
         term = 1;
      } else {
         term = flag ? 1 : 0;
      }

      hash = (partial + term) * 31;
      flag = this.earDetectionEnabled;
      if (flag) {
         term = 1;
      } else {
         term = flag ? 1 : 0;
      }

      partial = (hash + term) * 31;
      flag = this.multiLinkSupported;
      if (flag) {
         term = 1;
      } else {
         term = flag ? 1 : 0;
      }

      hash = (partial + term) * 31;
      flag = this.multiLinkEnabled;
      if (flag) {
         term = 1;
      } else {
         term = flag ? 1 : 0;
      }

      partial = (hash + term) * 31;
      flag = this.doubleClickSupported;
      if (flag) {
         term = 1;
      } else {
         term = flag ? 1 : 0;
      }

      partial = (partial + term) * 31 + this.lchDoubleClickMmi;
      // rchDoubleClickMmi is saved in value before term is reused for longClickSupported, so the
      // fold keeps constructor order.
      int value = this.rchDoubleClickMmi;
      flag = this.longClickSupported;
      if (flag) {
         term = 1;
      } else {
         term = flag ? 1 : 0;
      }

      hash = ((partial * 31 + value) * 31 + term) * 31;
      // Like address, this is dereferenced directly and must be non-null.
      term = this.longPressSupportedActions.hashCode();
      partial = this.lchLongClickMmi;
      value = this.rchLongClickMmi;
      flag = this.deviceIdSupported;
      if (!flag) {
         lastTerm = (byte)(flag ? 1 : 0);
      }

      // int arithmetic wraps silently on overflow, which is acceptable for a hash.
      return (((hash + term) * 31 + partial) * 31 + value) * 31 + lastTerm;
   }

   @Override
   public final String toString() {
      String address = this.address;
      byte type = this.type;
      int specVersion = this.specVersion;
      boolean noiseControlSupported = this.noiseControlSupported;
      byte noiseControlMode = this.noiseControlMode;
      byte noiseControlCycleMode = this.noiseControlCycleMode;
      boolean earDetectionSupported = this.earDetectionSupported;
      boolean earDetectionEnabled = this.earDetectionEnabled;
      boolean multiLinkSupported = this.multiLinkSupported;
      boolean multiLinkEnabled = this.multiLinkEnabled;
      boolean doubleClickSupported = this.doubleClickSupported;
      boolean longClickSupported = this.longClickSupported;
      String longPressSupportedActions = this.longPressSupportedActions;
      byte lchLongClickMmi = this.lchLongClickMmi;
      byte rchLongClickMmi = this.rchLongClickMmi;
      boolean deviceIdSupported = this.deviceIdSupported;
      // The result looks like DurianDeviceEntity(address=..., type=2, specVersion=3,
      // noiseControlSupported=true, ...): bytes print as signed decimals and booleans as true or
      // false.
      StringBuilder builder = new StringBuilder("DurianDeviceEntity(address=");
      builder.append(address);
      builder.append(", type=");
      builder.append(type);
      builder.append(", specVersion=");
      builder.append(specVersion);
      builder.append(", noiseControlSupported=");
      builder.append(noiseControlSupported);
      builder.append(", noiseControlMode=");
      builder.append(noiseControlMode);
      builder.append(", noiseControlCycleMode=");
      builder.append(noiseControlCycleMode);
      builder.append(", earDetectionSupported=");
      builder.append(earDetectionSupported);
      builder.append(", earDetectionEnabled=");
      builder.append(earDetectionEnabled);
      builder.append(", multiLinkSupported=");
      builder.append(multiLinkSupported);
      builder.append(", multiLinkEnabled=");
      builder.append(multiLinkEnabled);
      builder.append(", doubleClickSupported=");
      builder.append(doubleClickSupported);
      builder.append(", lchDoubleClickMmi=");
      // The final double-click fields are read directly rather than through locals; the output
      // order is unchanged.
      builder.append(this.lchDoubleClickMmi);
      builder.append(", rchDoubleClickMmi=");
      builder.append(this.rchDoubleClickMmi);
      builder.append(", longClickSupported=");
      builder.append(longClickSupported);
      builder.append(", longPressSupportedActions=");
      builder.append(longPressSupportedActions);
      builder.append(", lchLongClickMmi=");
      builder.append(lchLongClickMmi);
      builder.append(", rchLongClickMmi=");
      builder.append(rchLongClickMmi);
      builder.append(", deviceIdSupported=");
      builder.append(deviceIdSupported);
      builder.append(")");
      return builder.toString();
   }
}
