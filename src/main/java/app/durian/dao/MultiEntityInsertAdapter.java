/*
 * Supplies INSERT OR REPLACE statements and their bindings for eight tables, one per kind. Kind 0
 * is the durian device table, 1 EqIndexEntity, 2 EqIndexStatusEntity, 3 AncInfoEntity, 4
 * AptInfoEntity, 5 KeyMapEntity and 6 KeyMapStatus. Every other value maps to DeviceInfoEntity.
 * bind casts the value to its kind's class and fills placeholders in the column order createQuery
 * lists, so matching branches of the two switches must change together. Null strings and arrays
 * become SQL NULL, booleans become 1 or 0, and some fields are first turned into text by
 * StringConverter.encode.
 */
package app.durian.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.anc.database.AncInfoEntity;
import app.apt.entity.AptInfoEntity;
import app.dravoria.entity.DeviceInfoEntity;
import converter.StringConverter;
import app.eq.EqIndexEntity;
import app.eq.EqIndexStatusEntity;
import app.keymap.db.KeyMapEntity;
import app.keymap.db.KeyMapStatus;

/**
 * Insertion adapter shared by several entity tables; {@link #kind} selects the table.
 */
public final class MultiEntityInsertAdapter extends EntityInsertionAdapter {
   /**
    * Fixed at construction, so each instance always targets one table. Any value other than 0 to
    * 6, including a negative one, selects the device info table.
    */
   public final int kind;

   public final Object owner;

   /**
    * The argument order is owner, database, then kind. DurianDeviceDao passes itself and kind 0.
    */
   public MultiEntityInsertAdapter(Object obj, RoomDatabase roomDatabase, int i) {
      super(roomDatabase);
      this.kind = i;
      this.owner = obj;
   }

   @Override // androidx.room.EntityInsertionAdapter
   public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object value) {
      // If the value's class does not match the kind, the cast throws ClassCastException before
      // anything is bound, so the statement is left untouched.
      switch (this.kind) {
         case 0 -> {
            // This binds the same 18 columns in the same order as the update adapter's SET clause.
            // There is no WHERE clause, and a conflicting row is replaced instead.
            DurianDeviceEntity durianDeviceEntity = (DurianDeviceEntity) value;
            String str = durianDeviceEntity.address;
            if (str == null) {
               supportSQLiteStatement.bindNull(1);
            } else {
               supportSQLiteStatement.bindString(1, str);
            }
            // Byte and int fields are widened to long with their sign, so the stored values match
            // what equals compares.
            supportSQLiteStatement.bindLong(2, durianDeviceEntity.type);
            supportSQLiteStatement.bindLong(3, durianDeviceEntity.specVersion);
            supportSQLiteStatement.bindLong(4, durianDeviceEntity.noiseControlSupported ? 1L : 0L);
            supportSQLiteStatement.bindLong(5, durianDeviceEntity.noiseControlMode);
            supportSQLiteStatement.bindLong(6, durianDeviceEntity.noiseControlCycleMode);
            supportSQLiteStatement.bindLong(7, durianDeviceEntity.earDetectionSupported ? 1L : 0L);
            supportSQLiteStatement.bindLong(8, durianDeviceEntity.earDetectionEnabled ? 1L : 0L);
            supportSQLiteStatement.bindLong(9, durianDeviceEntity.multiLinkSupported ? 1L : 0L);
            supportSQLiteStatement.bindLong(10, durianDeviceEntity.multiLinkEnabled ? 1L : 0L);
            supportSQLiteStatement.bindLong(11, durianDeviceEntity.doubleClickSupported ? 1L : 0L);
            supportSQLiteStatement.bindLong(12, durianDeviceEntity.lchDoubleClickMmi);
            supportSQLiteStatement.bindLong(13, durianDeviceEntity.rchDoubleClickMmi);
            supportSQLiteStatement.bindLong(14, durianDeviceEntity.longClickSupported ? 1L : 0L);
            String str2 = durianDeviceEntity.longPressSupportedActions;
            if (str2 == null) {
               supportSQLiteStatement.bindNull(15);
            } else {
               supportSQLiteStatement.bindString(15, str2);
            }
            supportSQLiteStatement.bindLong(16, durianDeviceEntity.lchLongClickMmi);
            supportSQLiteStatement.bindLong(17, durianDeviceEntity.rchLongClickMmi);
            supportSQLiteStatement.bindLong(18, durianDeviceEntity.deviceIdSupported ? 1L : 0L);
         }
         case 1 -> {
            // The EQ index row has 22 columns. Most text columns are passed through unchanged, and
            // two are encoded below.
            EqIndexEntity eqIndexEntity = (EqIndexEntity) value;
            String str3 = eqIndexEntity.address;
            if (str3 == null) {
               supportSQLiteStatement.bindNull(1);
            } else {
               supportSQLiteStatement.bindString(1, str3);
            }
            supportSQLiteStatement.bindLong(2, eqIndexEntity.eqBud);
            supportSQLiteStatement.bindLong(3, eqIndexEntity.eqType);
            supportSQLiteStatement.bindLong(4, eqIndexEntity.eqMode);
            supportSQLiteStatement.bindLong(5, eqIndexEntity.eqGlobalIndex);
            supportSQLiteStatement.bindLong(6, eqIndexEntity.eqModeIndex);
            supportSQLiteStatement.bindLong(7, eqIndexEntity.indexShareEnabled ? 1L : 0L);
            supportSQLiteStatement.bindLong(8, eqIndexEntity.socSaveEnabled ? 1L : 0L);
            String str4 = eqIndexEntity.nickName;
            if (str4 == null) {
               supportSQLiteStatement.bindNull(9);
            } else {
               supportSQLiteStatement.bindString(9, str4);
            }
            supportSQLiteStatement.bindLong(10, eqIndexEntity.sampleRate);
            String str5 = eqIndexEntity.defaultEqData;
            if (str5 == null) {
               supportSQLiteStatement.bindNull(11);
            } else {
               supportSQLiteStatement.bindString(11, str5);
            }
            String str6 = eqIndexEntity.defaultAudioEq;
            if (str6 == null) {
               supportSQLiteStatement.bindNull(12);
            } else {
               supportSQLiteStatement.bindString(12, str6);
            }
            String str7 = eqIndexEntity.customizeEqData;
            if (str7 == null) {
               supportSQLiteStatement.bindNull(13);
            } else {
               supportSQLiteStatement.bindString(13, str7);
            }
            String str8 = eqIndexEntity.customizeAudioEq;
            if (str8 == null) {
               supportSQLiteStatement.bindNull(14);
            } else {
               supportSQLiteStatement.bindString(14, str8);
            }
            String str9 = eqIndexEntity.primaryUiAudioEq;
            if (str9 == null) {
               supportSQLiteStatement.bindNull(15);
            } else {
               supportSQLiteStatement.bindString(15, str9);
            }
            supportSQLiteStatement.bindLong(16, eqIndexEntity.primaryCompensationEnabled ? 1L : 0L);
            // The gains are stored as the text StringConverter.encode returns. A null result is
            // written as SQL NULL rather than as a string.
            String encode = StringConverter.encode(eqIndexEntity.primaryCompensationGains);
            if (encode == null) {
               supportSQLiteStatement.bindNull(17);
            } else {
               supportSQLiteStatement.bindString(17, encode);
            }
            String str10 = eqIndexEntity.rightCustomizeEqData;
            if (str10 == null) {
               supportSQLiteStatement.bindNull(18);
            } else {
               supportSQLiteStatement.bindString(18, str10);
            }
            String str11 = eqIndexEntity.rightCustomizeAudioEq;
            if (str11 == null) {
               supportSQLiteStatement.bindNull(19);
            } else {
               supportSQLiteStatement.bindString(19, str11);
            }
            String str12 = eqIndexEntity.secondaryUiAudioEq;
            if (str12 == null) {
               supportSQLiteStatement.bindNull(20);
            } else {
               supportSQLiteStatement.bindString(20, str12);
            }
            supportSQLiteStatement.bindLong(21, eqIndexEntity.secondaryCompensationEnabled ? 1L : 0L);
            // This uses the same encoding as the primary gains, but for the secondary column at
            // position 22.
            String encode2 = StringConverter.encode(eqIndexEntity.secondaryCompensationGains);
            if (encode2 == null) {
               supportSQLiteStatement.bindNull(22);
            } else {
               supportSQLiteStatement.bindString(22, encode2);
            }
         }
         case 2 -> {
            // All 19 columns after the address are bound with bindLong, so this branch binds a
            // null only for the address.
            EqIndexStatusEntity eqIndexStatusEntity = (EqIndexStatusEntity) value;
            String str13 = eqIndexStatusEntity.address;
            if (str13 == null) {
               supportSQLiteStatement.bindNull(1);
            } else {
               supportSQLiteStatement.bindString(1, str13);
            }
            supportSQLiteStatement.bindLong(2, eqIndexStatusEntity.eqState);
            supportSQLiteStatement.bindLong(3, eqIndexStatusEntity.supportedSampleRate);
            supportSQLiteStatement.bindLong(4, eqIndexStatusEntity.spkEqSaveNumber);
            supportSQLiteStatement.bindLong(5, eqIndexStatusEntity.eqEntryNumber);
            supportSQLiteStatement.bindLong(6, eqIndexStatusEntity.spkNormalIndexMap);
            supportSQLiteStatement.bindLong(7, eqIndexStatusEntity.eqEntryIndex);
            supportSQLiteStatement.bindLong(8, eqIndexStatusEntity.gamingModeEqEntryNumber);
            supportSQLiteStatement.bindLong(9, eqIndexStatusEntity.spkGamingIndexMap);
            supportSQLiteStatement.bindLong(10, eqIndexStatusEntity.gamingModeEqEntryIndex);
            supportSQLiteStatement.bindLong(11, eqIndexStatusEntity.spkAncEqEntryNumber);
            supportSQLiteStatement.bindLong(12, eqIndexStatusEntity.spkAncIndexMap);
            supportSQLiteStatement.bindLong(13, eqIndexStatusEntity.spkAncEqEntryIndex);
            supportSQLiteStatement.bindLong(14, eqIndexStatusEntity.spkVoiceEqEntryNumber);
            supportSQLiteStatement.bindLong(15, eqIndexStatusEntity.spkVoiceIndexMap);
            supportSQLiteStatement.bindLong(16, eqIndexStatusEntity.spkVoiceEqEntryIndex);
            supportSQLiteStatement.bindLong(17, eqIndexStatusEntity.micEqSaveNumber);
            supportSQLiteStatement.bindLong(18, eqIndexStatusEntity.micAptModeEqEntryNumber);
            supportSQLiteStatement.bindLong(19, eqIndexStatusEntity.micAptIndexMap);
            supportSQLiteStatement.bindLong(20, eqIndexStatusEntity.micAptModeEqEntryIndex);
         }
         case 3 -> {
            // The AncInfoEntity and AptInfoEntity branches bind an identical six-column layout,
            // and only the target table differs. A change to one layout does not carry over to the
            // other.
            AncInfoEntity ancInfoEntity = (AncInfoEntity) value;
            String str14 = ancInfoEntity.address;
            if (str14 == null) {
               supportSQLiteStatement.bindNull(1);
            } else {
               supportSQLiteStatement.bindString(1, str14);
            }
            supportSQLiteStatement.bindLong(2, ancInfoEntity.scenarioGroupNum);
            String str15 = ancInfoEntity.scenarioGroupInfo;
            if (str15 == null) {
               supportSQLiteStatement.bindNull(3);
            } else {
               supportSQLiteStatement.bindString(3, str15);
            }
            supportSQLiteStatement.bindLong(4, ancInfoEntity.activeScenarioGroupIndex);
            supportSQLiteStatement.bindLong(5, ancInfoEntity.activeScenarioGroupNum);
            String str16 = ancInfoEntity.activeScenarioGroupInfo;
            if (str16 == null) {
               supportSQLiteStatement.bindNull(6);
            } else {
               supportSQLiteStatement.bindString(6, str16);
            }
         }
         case 4 -> {
            AptInfoEntity aptInfoEntity = (AptInfoEntity) value;
            String str17 = aptInfoEntity.address;
            if (str17 == null) {
               supportSQLiteStatement.bindNull(1);
            } else {
               supportSQLiteStatement.bindString(1, str17);
            }
            supportSQLiteStatement.bindLong(2, aptInfoEntity.scenarioGroupNum);
            String str18 = aptInfoEntity.scenarioGroupInfo;
            if (str18 == null) {
               supportSQLiteStatement.bindNull(3);
            } else {
               supportSQLiteStatement.bindString(3, str18);
            }
            supportSQLiteStatement.bindLong(4, aptInfoEntity.activeScenarioGroupIndex);
            supportSQLiteStatement.bindLong(5, aptInfoEntity.activeScenarioGroupNum);
            String str19 = aptInfoEntity.activeScenarioGroupInfo;
            if (str19 == null) {
               supportSQLiteStatement.bindNull(6);
            } else {
               supportSQLiteStatement.bindString(6, str19);
            }
         }
         case 5 -> {
            // For example, a KeyMapEntity with rws true and a null description binds 1 at position
            // 2 and NULL at position 7.
            KeyMapEntity keyMapEntity = (KeyMapEntity) value;
            String str20 = keyMapEntity.address;
            if (str20 == null) {
               supportSQLiteStatement.bindNull(1);
            } else {
               supportSQLiteStatement.bindString(1, str20);
            }
            supportSQLiteStatement.bindLong(2, keyMapEntity.rws ? 1L : 0L);
            supportSQLiteStatement.bindLong(3, keyMapEntity.bud);
            supportSQLiteStatement.bindLong(4, keyMapEntity.scenario);
            supportSQLiteStatement.bindLong(5, keyMapEntity.clickType);
            supportSQLiteStatement.bindLong(6, keyMapEntity.mmi);
            String str21 = keyMapEntity.description;
            if (str21 == null) {
               supportSQLiteStatement.bindNull(7);
            } else {
               supportSQLiteStatement.bindString(7, str21);
            }
         }
         case 6 -> {
            KeyMapStatus keyMapStatus = (KeyMapStatus) value;
            String str22 = keyMapStatus.address;
            if (str22 == null) {
               supportSQLiteStatement.bindNull(1);
            } else {
               supportSQLiteStatement.bindString(1, str22);
            }
            // The three arrays are stored as BLOB columns, and each null array is stored as SQL
            // NULL.
            byte[] bArr = keyMapStatus.supportedCallStatus;
            if (bArr == null) {
               supportSQLiteStatement.bindNull(2);
            } else {
               supportSQLiteStatement.bindBlob(2, bArr);
            }
            byte[] bArr2 = keyMapStatus.supportedClickType;
            if (bArr2 == null) {
               supportSQLiteStatement.bindNull(3);
            } else {
               supportSQLiteStatement.bindBlob(3, bArr2);
            }
            byte[] bArr3 = keyMapStatus.supportedMmi;
            if (bArr3 == null) {
               supportSQLiteStatement.bindNull(4);
            } else {
               supportSQLiteStatement.bindBlob(4, bArr3);
            }
         }
         default -> {
            // In this table the key column is deviceAddress, not address, and the entity's field
            // carries the same name.
            DeviceInfoEntity deviceInfoEntity = (DeviceInfoEntity) value;
            String str23 = deviceInfoEntity.deviceAddress;
            if (str23 == null) {
               supportSQLiteStatement.bindNull(1);
            } else {
               supportSQLiteStatement.bindString(1, str23);
            }
            String str24 = deviceInfoEntity.deviceName;
            if (str24 == null) {
               supportSQLiteStatement.bindNull(2);
            } else {
               supportSQLiteStatement.bindString(2, str24);
            }
            supportSQLiteStatement.bindLong(3, deviceInfoEntity.dataSyncCompleted ? 1L : 0L);
            supportSQLiteStatement.bindLong(4, deviceInfoEntity.otaSupported ? 1L : 0L);
            supportSQLiteStatement.bindLong(5, deviceInfoEntity.otaChannel);
            String str25 = deviceInfoEntity.deviceId;
            if (str25 == null) {
               supportSQLiteStatement.bindNull(6);
            } else {
               supportSQLiteStatement.bindString(6, str25);
            }
            String str26 = deviceInfoEntity.singleDeviceIdLch;
            if (str26 == null) {
               supportSQLiteStatement.bindNull(7);
            } else {
               supportSQLiteStatement.bindString(7, str26);
            }
            String str27 = deviceInfoEntity.singleDeviceIdRch;
            if (str27 == null) {
               supportSQLiteStatement.bindNull(8);
            } else {
               supportSQLiteStatement.bindString(8, str27);
            }
            // The four hearing fields at positions 9 to 12 each go through StringConverter.encode.
            // Any of them can be stored as NULL when encode returns null.
            String encode3 = StringConverter.encode(deviceInfoEntity.lchHearingFreq);
            if (encode3 == null) {
               supportSQLiteStatement.bindNull(9);
            } else {
               supportSQLiteStatement.bindString(9, encode3);
            }
            String encode4 = StringConverter.encode(deviceInfoEntity.lchHearingLoss);
            if (encode4 == null) {
               supportSQLiteStatement.bindNull(10);
            } else {
               supportSQLiteStatement.bindString(10, encode4);
            }
            String encode5 = StringConverter.encode(deviceInfoEntity.rchHearingFreq);
            if (encode5 == null) {
               supportSQLiteStatement.bindNull(11);
            } else {
               supportSQLiteStatement.bindString(11, encode5);
            }
            String encode6 = StringConverter.encode(deviceInfoEntity.rchHearingLoss);
            if (encode6 == null) {
               supportSQLiteStatement.bindNull(12);
            } else {
               supportSQLiteStatement.bindString(12, encode6);
            }
            // This is the only numeric field after otaChannel, and it fills the last of the 13
            // placeholders.
            supportSQLiteStatement.bindLong(13, deviceInfoEntity.hearingCompensationUpdateFlag);
         }
      }
   }

   @Override // androidx.room.SharedSQLiteStatement
   public final String createQuery() {
      // The query depends only on the final kind, so a statement Room compiles and reuses for this
      // instance stays consistent with bind.
      switch (kind) {
         case 0 -> {
            // There are 18 placeholders, matching the 18 binds in case 0 of bind.
            return "INSERT OR REPLACE INTO `durian_device_table_001` (`address`,`type`,`specVersion`,`noiseControlSupported`,`noiseControlMode`,`noiseControlCycleMode`,`earDetectionSupported`,`earDetectionEnabled`,`multiLinkSupported`,`multiLinkEnabled`,`doubleClickSupported`,`lchDoubleClickMmi`,`rchDoubleClickMmi`,`longClickSupported`,`longPressSupportedActions`,`lchLongClickMmi`,`rchLongClickMmi`,`deviceIdSupported`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
         case 1 -> {
            // There are 22 placeholders, matching positions 1 to 22 bound in case 1.
            return "INSERT OR REPLACE INTO `table_eq_index` (`address`,`eqBud`,`eqType`,`eqMode`,`eqGlobalIndex`,`eqModeIndex`,`indexShareEnabled`,`socSaveEnabled`,`nickName`,`sampleRate`,`defaultEqData`,`defaultAudioEq`,`customizeEqData`,`customizeAudioEq`,`primaryUiAudioEq`,`primaryCompensationEnabled`,`primaryCompensationGains`,`rightCustomizeEqData`,`rightCustomizeAudioEq`,`secondaryUiAudioEq`,`secondaryCompensationEnabled`,`secondaryCompensationGains`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
         case 2 -> {
            // There are 20 placeholders: the address plus 19 numeric columns.
            return "INSERT OR REPLACE INTO `table_eq_index_status` (`address`,`eqState`,`supportedSampleRate`,`spkEqSaveNumber`,`eqEntryNumber`,`spkNormalIndexMap`,`eqEntryIndex`,`gamingModeEqEntryNumber`,`spkGamingIndexMap`,`gamingModeEqEntryIndex`,`spkAncEqEntryNumber`,`spkAncIndexMap`,`spkAncEqEntryIndex`,`spkVoiceEqEntryNumber`,`spkVoiceIndexMap`,`spkVoiceEqEntryIndex`,`micEqSaveNumber`,`micAptModeEqEntryNumber`,`micAptIndexMap`,`micAptModeEqEntryIndex`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
         case 3 -> {
            // There are six placeholders, with the same column list as the APT query below.
            return "INSERT OR REPLACE INTO `anc_info_table_001` (`address`,`scenarioGroupNum`,`scenarioGroupInfo`,`activeScenarioGroupIndex`,`activeScenarioGroupNum`,`activeScenarioGroupInfo`) VALUES (?,?,?,?,?,?)";
         }
         case 4 -> {
            return "INSERT OR REPLACE INTO `apt_info_table_001` (`address`,`scenarioGroupNum`,`scenarioGroupInfo`,`activeScenarioGroupIndex`,`activeScenarioGroupNum`,`activeScenarioGroupInfo`) VALUES (?,?,?,?,?,?)";
         }
         case 5 -> {
            // There are seven placeholders, ending with description at position 7.
            return "INSERT OR REPLACE INTO `key_map_table_001` (`address`,`rws`,`bud`,`scenario`,`clickType`,`mmi`,`description`) VALUES (?,?,?,?,?,?,?)";
         }
         case 6 -> {
            // There are four placeholders, and the last three are BLOB columns.
            return "INSERT OR REPLACE INTO `key_map_status_table_001` (`address`,`supportedCallStatus`,`supportedClickType`,`supportedMmi`) VALUES (?,?,?,?)";
         }
         default -> {
            // There are 13 placeholders, matching the default branch of bind, which is used for
            // every kind above 6.
            return "INSERT OR REPLACE INTO `tb_audio_connect_device_info` (`deviceAddress`,`deviceName`,`dataSyncCompleted`,`otaSupported`,`otaChannel`,`deviceId`,`singleDeviceIdLch`,`singleDeviceIdRch`,`lchHearingFreq`,`lchHearingLoss`,`rchHearingFreq`,`rchHearingLoss`,`hearingCompensationUpdateFlag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
         }
      }
   }
}
