/*
 * Writes one entity back to its table as a single SQL UPDATE, choosing one of seven tables by the
 * variant given at construction. Room's EntityDeletionOrUpdateAdapter asks createQuery for the
 * SQL, then calls bind to fill the numbered placeholders from an entity before running the
 * statement. In every variant bind fills the SET columns first, in the order the SQL lists them,
 * and then binds the key values again for the WHERE clause. The key columns are rewritten with the
 * same values they are matched on, so a row is found by its current key. The placeholder numbers
 * in bind and the column order in createQuery must be changed together.
 */
package app.eq;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.anc.database.AncInfoEntity;
import app.apt.entity.AptInfoEntity;
import converter.StringConverter;
import app.dravoria.entity.DeviceInfoEntity;
import app.keymap.db.KeyMapEntity;
import app.keymap.db.KeyMapStatus;

/**
 * Each instance serves one table for its whole life, because variant is final and both createQuery
 * and bind switch on it.
 */
public final class EqEntityUpdateAdapter extends EntityDeletionOrUpdateAdapter {
  /** Selects which table this adapter updates. */
  public final int variant;
  /**
   * Set from the constructor's first argument; EqIndexDao passes itself here.
   */
  public final Object owner;

  /**
   * Variant values 0 to 5 pick specific tables, and any other value falls to the device-info table
   * in both switches. The entity later passed to bind must be the class that variant casts to, or
   * the cast throws ClassCastException.
   */
  public EqEntityUpdateAdapter(Object obj, RoomDatabase roomDatabase, int i) {
    super(roomDatabase);
    this.variant = i;
    this.owner = obj;
  }

  @Override
  public final String createQuery() {
    // Every statement uses UPDATE OR ABORT, so a constraint violation cancels that statement's
    // changes and raises an error instead of skipping or replacing rows.
    switch (this.variant) {
      case 0:
        // Twenty-two SET placeholders are followed by four WHERE placeholders, 26 in all, and bind
        // fills exactly these numbers; the row key is address, eqType, eqMode and eqModeIndex.
        return "UPDATE OR ABORT `table_eq_index` SET `address` = ?,`eqBud` = ?,`eqType` = ?,`eqMode` = ?,`eqGlobalIndex` = ?,`eqModeIndex` = ?,`indexShareEnabled` = ?,`socSaveEnabled` = ?,`nickName` = ?,`sampleRate` = ?,`defaultEqData` = ?,`defaultAudioEq` = ?,`customizeEqData` = ?,`customizeAudioEq` = ?,`primaryUiAudioEq` = ?,`primaryCompensationEnabled` = ?,`primaryCompensationGains` = ?,`rightCustomizeEqData` = ?,`rightCustomizeAudioEq` = ?,`secondaryUiAudioEq` = ?,`secondaryCompensationEnabled` = ?,`secondaryCompensationGains` = ? WHERE `address` = ? AND `eqType` = ? AND `eqMode` = ? AND `eqModeIndex` = ?";
      case 1:
        // Twenty SET placeholders plus the address in the WHERE clause make 21; the table holds at
        // most the rows one address matches.
        return "UPDATE OR ABORT `table_eq_index_status` SET `address` = ?,`eqState` = ?,`supportedSampleRate` = ?,`spkEqSaveNumber` = ?,`eqEntryNumber` = ?,`spkNormalIndexMap` = ?,`eqEntryIndex` = ?,`gamingModeEqEntryNumber` = ?,`spkGamingIndexMap` = ?,`gamingModeEqEntryIndex` = ?,`spkAncEqEntryNumber` = ?,`spkAncIndexMap` = ?,`spkAncEqEntryIndex` = ?,`spkVoiceEqEntryNumber` = ?,`spkVoiceIndexMap` = ?,`spkVoiceEqEntryIndex` = ?,`micEqSaveNumber` = ?,`micAptModeEqEntryNumber` = ?,`micAptIndexMap` = ?,`micAptModeEqEntryIndex` = ? WHERE `address` = ?";
      case 2:
        return "UPDATE OR ABORT `anc_info_table_001` SET `address` = ?,`scenarioGroupNum` = ?,`scenarioGroupInfo` = ?,`activeScenarioGroupIndex` = ?,`activeScenarioGroupNum` = ?,`activeScenarioGroupInfo` = ? WHERE `address` = ?";
      case 3:
        return "UPDATE OR ABORT `apt_info_table_001` SET `address` = ?,`scenarioGroupNum` = ?,`scenarioGroupInfo` = ?,`activeScenarioGroupIndex` = ?,`activeScenarioGroupNum` = ?,`activeScenarioGroupInfo` = ? WHERE `address` = ?";
      case 4:
        // The WHERE clause lists rws, scenario, bud, clickType, which is not the SET order (rws,
        // bud, scenario, clickType), so bind must follow this order for placeholders 9 to 12.
        return "UPDATE OR ABORT `key_map_table_001` SET `address` = ?,`rws` = ?,`bud` = ?,`scenario` = ?,`clickType` = ?,`mmi` = ?,`description` = ? WHERE `address` = ? AND `rws` = ? AND `scenario` = ? AND `bud` = ? AND `clickType` = ?";
      case 5:
        return "UPDATE OR ABORT `key_map_status_table_001` SET `address` = ?,`supportedCallStatus` = ?,`supportedClickType` = ?,`supportedMmi` = ? WHERE `address` = ?";
      default:
        // Used for every variant other than 0 to 5; thirteen SET placeholders plus deviceAddress
        // in the WHERE clause give 14.
        return "UPDATE OR ABORT `tb_audio_connect_device_info` SET `deviceAddress` = ?,`deviceName` = ?,`dataSyncCompleted` = ?,`otaSupported` = ?,`otaChannel` = ?,`deviceId` = ?,`singleDeviceIdLch` = ?,`singleDeviceIdRch` = ?,`lchHearingFreq` = ?,`lchHearingLoss` = ?,`rchHearingFreq` = ?,`rchHearingLoss` = ?,`hearingCompensationUpdateFlag` = ? WHERE `deviceAddress` = ?";
    }
  }

  @Override
  public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
    String str;
    switch (this.variant) {
      case 0:
        EqIndexEntity eqIndexEntity = (EqIndexEntity) obj;
        // A null text field is bound with bindNull, so the column gets SQL NULL rather than a
        // string.
        str = eqIndexEntity.address;
        if (str == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindString(1, str);
        }
        supportSQLiteStatement.bindLong(2, (long) eqIndexEntity.eqBud);
        // The key values are kept in locals so the same numbers can be bound a second time for the
        // WHERE placeholders 24 to 26.
        long eqType = eqIndexEntity.eqType;
        supportSQLiteStatement.bindLong(3, eqType);
        long eqMode = eqIndexEntity.eqMode;
        supportSQLiteStatement.bindLong(4, eqMode);
        supportSQLiteStatement.bindLong(5, (long) eqIndexEntity.eqGlobalIndex);
        long eqModeIndex = eqIndexEntity.eqModeIndex;
        supportSQLiteStatement.bindLong(6, eqModeIndex);
        // Booleans are stored as integers 1 or 0; EqIndexDao reads them back as true for any
        // non-zero value.
        supportSQLiteStatement.bindLong(7, (long) (eqIndexEntity.indexShareEnabled ? 1 : 0));
        supportSQLiteStatement.bindLong(8, (long) (eqIndexEntity.socSaveEnabled ? 1 : 0));
        str = eqIndexEntity.nickName;
        if (str == null) {
          supportSQLiteStatement.bindNull(9);
        } else {
          supportSQLiteStatement.bindString(9, str);
        }
        // The value is widened to long, so a negative value stays negative; for example, -56 is
        // stored as -56.
        supportSQLiteStatement.bindLong(10, (long) eqIndexEntity.sampleRate);
        str = eqIndexEntity.defaultEqData;
        if (str == null) {
          supportSQLiteStatement.bindNull(11);
        } else {
          supportSQLiteStatement.bindString(11, str);
        }
        str = eqIndexEntity.defaultAudioEq;
        if (str == null) {
          supportSQLiteStatement.bindNull(12);
        } else {
          supportSQLiteStatement.bindString(12, str);
        }
        str = eqIndexEntity.customizeEqData;
        if (str == null) {
          supportSQLiteStatement.bindNull(13);
        } else {
          supportSQLiteStatement.bindString(13, str);
        }
        str = eqIndexEntity.customizeAudioEq;
        if (str == null) {
          supportSQLiteStatement.bindNull(14);
        } else {
          supportSQLiteStatement.bindString(14, str);
        }
        str = eqIndexEntity.primaryUiAudioEq;
        if (str == null) {
          supportSQLiteStatement.bindNull(15);
        } else {
          supportSQLiteStatement.bindString(15, str);
        }
        // Bound as 1 or 0, so placeholder 16 is never NULL.
        supportSQLiteStatement.bindLong(16, (long) (eqIndexEntity.primaryCompensationEnabled ? 1 : 0));
        // The gain arrays are stored as text via StringConverter.encode; a null result is
        // stored as NULL rather than as a string.
        str = StringConverter.encode(eqIndexEntity.primaryCompensationGains);
        if (str == null) {
          supportSQLiteStatement.bindNull(17);
        } else {
          supportSQLiteStatement.bindString(17, str);
        }
        // Placeholders 18 to 20 mirror 13 to 15, holding the right-side and secondary counterparts
        // of the customize and UI fields.
        str = eqIndexEntity.rightCustomizeEqData;
        if (str == null) {
          supportSQLiteStatement.bindNull(18);
        } else {
          supportSQLiteStatement.bindString(18, str);
        }
        str = eqIndexEntity.rightCustomizeAudioEq;
        if (str == null) {
          supportSQLiteStatement.bindNull(19);
        } else {
          supportSQLiteStatement.bindString(19, str);
        }
        str = eqIndexEntity.secondaryUiAudioEq;
        if (str == null) {
          supportSQLiteStatement.bindNull(20);
        } else {
          supportSQLiteStatement.bindString(20, str);
        }
        supportSQLiteStatement.bindLong(21, (long) (eqIndexEntity.secondaryCompensationEnabled ? 1 : 0));
        // Encoded the same way as the primary gains at placeholder 17.
        str = StringConverter.encode(eqIndexEntity.secondaryCompensationGains);
        if (str == null) {
          supportSQLiteStatement.bindNull(22);
        } else {
          supportSQLiteStatement.bindString(22, str);
        }
        // The address is bound again for the WHERE clause. If it is null, `address = NULL` is
        // never true in SQL, so no row is updated and no error is raised.
        str = eqIndexEntity.address;
        if (str == null) {
          supportSQLiteStatement.bindNull(23);
        } else {
          supportSQLiteStatement.bindString(23, str);
        }
        // Placeholders 24 to 26 must follow the WHERE order eqType, eqMode, eqModeIndex.
        supportSQLiteStatement.bindLong(24, eqType);
        supportSQLiteStatement.bindLong(25, eqMode);
        supportSQLiteStatement.bindLong(26, eqModeIndex);
        // Falls back to Room, which runs the statement and counts the changed rows.
        return;
      case 1:
        // Only the address is text here; the nineteen numeric fields are all bound with bindLong
        // and can never be NULL.
        EqIndexStatusEntity eqIndexStatusEntity = (EqIndexStatusEntity) obj;
        str = eqIndexStatusEntity.address;
        if (str == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindString(1, str);
        }
        supportSQLiteStatement.bindLong(2, (long) eqIndexStatusEntity.eqState);
        supportSQLiteStatement.bindLong(3, (long) eqIndexStatusEntity.supportedSampleRate);
        supportSQLiteStatement.bindLong(4, (long) eqIndexStatusEntity.spkEqSaveNumber);
        supportSQLiteStatement.bindLong(5, (long) eqIndexStatusEntity.eqEntryNumber);
        supportSQLiteStatement.bindLong(6, (long) eqIndexStatusEntity.spkNormalIndexMap);
        supportSQLiteStatement.bindLong(7, (long) eqIndexStatusEntity.eqEntryIndex);
        supportSQLiteStatement.bindLong(8, (long) eqIndexStatusEntity.gamingModeEqEntryNumber);
        supportSQLiteStatement.bindLong(9, (long) eqIndexStatusEntity.spkGamingIndexMap);
        supportSQLiteStatement.bindLong(10, (long) eqIndexStatusEntity.gamingModeEqEntryIndex);
        supportSQLiteStatement.bindLong(11, (long) eqIndexStatusEntity.spkAncEqEntryNumber);
        supportSQLiteStatement.bindLong(12, (long) eqIndexStatusEntity.spkAncIndexMap);
        supportSQLiteStatement.bindLong(13, (long) eqIndexStatusEntity.spkAncEqEntryIndex);
        supportSQLiteStatement.bindLong(14, (long) eqIndexStatusEntity.spkVoiceEqEntryNumber);
        supportSQLiteStatement.bindLong(15, (long) eqIndexStatusEntity.spkVoiceIndexMap);
        supportSQLiteStatement.bindLong(16, (long) eqIndexStatusEntity.spkVoiceEqEntryIndex);
        supportSQLiteStatement.bindLong(17, (long) eqIndexStatusEntity.micEqSaveNumber);
        supportSQLiteStatement.bindLong(18, (long) eqIndexStatusEntity.micAptModeEqEntryNumber);
        supportSQLiteStatement.bindLong(19, (long) eqIndexStatusEntity.micAptIndexMap);
        supportSQLiteStatement.bindLong(20, (long) eqIndexStatusEntity.micAptModeEqEntryIndex);
        // Placeholder 21 is the WHERE address. A null address matches no row, the same way as in
        // case 0.
        str = eqIndexStatusEntity.address;
        if (str == null) {
          supportSQLiteStatement.bindNull(21);
        } else {
          supportSQLiteStatement.bindString(21, str);
        }
        return;
      case 2:
        // Cases 2 and 3 bind the same seven placeholders in the same order and differ only in the
        // entity class and table.
        AncInfoEntity ancInfoEntity = (AncInfoEntity) obj;
        str = ancInfoEntity.address;
        if (str == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindString(1, str);
        }
        // Placeholders 2, 4 and 5 are numeric and are always bound; only the two info strings and
        // the address can be NULL.
        supportSQLiteStatement.bindLong(2, (long) ancInfoEntity.scenarioGroupNum);
        str = ancInfoEntity.scenarioGroupInfo;
        if (str == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindString(3, str);
        }
        supportSQLiteStatement.bindLong(4, (long) ancInfoEntity.activeScenarioGroupIndex);
        supportSQLiteStatement.bindLong(5, (long) ancInfoEntity.activeScenarioGroupNum);
        str = ancInfoEntity.activeScenarioGroupInfo;
        if (str == null) {
          supportSQLiteStatement.bindNull(6);
        } else {
          supportSQLiteStatement.bindString(6, str);
        }
        // Placeholder 7 repeats the address for the WHERE clause.
        str = ancInfoEntity.address;
        if (str == null) {
          supportSQLiteStatement.bindNull(7);
        } else {
          supportSQLiteStatement.bindString(7, str);
        }
        return;
      case 3:
        // Same layout as case 2, with the SQL targeting apt_info_table_001.
        AptInfoEntity aptInfoEntity = (AptInfoEntity) obj;
        str = aptInfoEntity.address;
        if (str == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindString(1, str);
        }
        supportSQLiteStatement.bindLong(2, (long) aptInfoEntity.scenarioGroupNum);
        str = aptInfoEntity.scenarioGroupInfo;
        if (str == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindString(3, str);
        }
        supportSQLiteStatement.bindLong(4, (long) aptInfoEntity.activeScenarioGroupIndex);
        supportSQLiteStatement.bindLong(5, (long) aptInfoEntity.activeScenarioGroupNum);
        str = aptInfoEntity.activeScenarioGroupInfo;
        if (str == null) {
          supportSQLiteStatement.bindNull(6);
        } else {
          supportSQLiteStatement.bindString(6, str);
        }
        str = aptInfoEntity.address;
        if (str == null) {
          supportSQLiteStatement.bindNull(7);
        } else {
          supportSQLiteStatement.bindString(7, str);
        }
        return;
      case 4:
        // Every key column of this table is also in the SET list, so all five key values are bound
        // twice.
        KeyMapEntity keyMapEntity = (KeyMapEntity) obj;
        str = keyMapEntity.address;
        if (str == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindString(1, str);
        }
        // rws is converted to 1 or 0 once and reused for the WHERE placeholder 9, so both bindings
        // always agree.
        long rws = (long) (keyMapEntity.rws ? 1 : 0);
        supportSQLiteStatement.bindLong(2, rws);
        long bud = keyMapEntity.bud;
        supportSQLiteStatement.bindLong(3, bud);
        long scenario = keyMapEntity.scenario;
        supportSQLiteStatement.bindLong(4, scenario);
        long clickType = keyMapEntity.clickType;
        supportSQLiteStatement.bindLong(5, clickType);
        // mmi and description are the only columns that are set but not part of the WHERE key.
        supportSQLiteStatement.bindLong(6, (long) keyMapEntity.mmi);
        str = keyMapEntity.description;
        if (str == null) {
          supportSQLiteStatement.bindNull(7);
        } else {
          supportSQLiteStatement.bindString(7, str);
        }
        str = keyMapEntity.address;
        if (str == null) {
          supportSQLiteStatement.bindNull(8);
        } else {
          supportSQLiteStatement.bindString(8, str);
        }
        // WHERE placeholders 9 to 12 take rws, scenario, bud, clickType in that order. For
        // example, scenario goes into 10 while in the SET part it went into 4.
        supportSQLiteStatement.bindLong(9, rws);
        supportSQLiteStatement.bindLong(10, scenario);
        supportSQLiteStatement.bindLong(11, bud);
        supportSQLiteStatement.bindLong(12, clickType);
        return;
      case 5:
        KeyMapStatus keyMapStatus = (KeyMapStatus) obj;
        str = keyMapStatus.address;
        if (str == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindString(1, str);
        }
        // The byte arrays are bound as BLOBs without conversion; a null array becomes NULL.
        byte[] supportedCallStatus = keyMapStatus.supportedCallStatus;
        if (supportedCallStatus == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindBlob(2, supportedCallStatus);
        }
        byte[] supportedClickType = keyMapStatus.supportedClickType;
        if (supportedClickType == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindBlob(3, supportedClickType);
        }
        byte[] supportedMmi = keyMapStatus.supportedMmi;
        if (supportedMmi == null) {
          supportSQLiteStatement.bindNull(4);
        } else {
          supportSQLiteStatement.bindBlob(4, supportedMmi);
        }
        // Placeholder 5 is the WHERE address.
        str = keyMapStatus.address;
        if (str == null) {
          supportSQLiteStatement.bindNull(5);
        } else {
          supportSQLiteStatement.bindString(5, str);
        }
        return;
      default:
        // Fourteen placeholders: text and flags in 1 to 8, the encoded hearing values in 9 to 12,
        // the flag in 13 and the WHERE key in 14.
        DeviceInfoEntity deviceInfoEntity = (DeviceInfoEntity) obj;
        str = deviceInfoEntity.deviceAddress;
        if (str == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindString(1, str);
        }
        str = deviceInfoEntity.deviceName;
        if (str == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, str);
        }
        // dataSyncCompleted and otaSupported are stored as 1 or 0.
        supportSQLiteStatement.bindLong(3, (long) (deviceInfoEntity.dataSyncCompleted ? 1 : 0));
        supportSQLiteStatement.bindLong(4, (long) (deviceInfoEntity.otaSupported ? 1 : 0));
        supportSQLiteStatement.bindLong(5, (long) deviceInfoEntity.otaChannel);
        str = deviceInfoEntity.deviceId;
        if (str == null) {
          supportSQLiteStatement.bindNull(6);
        } else {
          supportSQLiteStatement.bindString(6, str);
        }
        str = deviceInfoEntity.singleDeviceIdLch;
        if (str == null) {
          supportSQLiteStatement.bindNull(7);
        } else {
          supportSQLiteStatement.bindString(7, str);
        }
        str = deviceInfoEntity.singleDeviceIdRch;
        if (str == null) {
          supportSQLiteStatement.bindNull(8);
        } else {
          supportSQLiteStatement.bindString(8, str);
        }
        // Hearing values go through StringConverter.encode; a null result binds NULL.
        str = StringConverter.encode(deviceInfoEntity.lchHearingFreq);
        if (str == null) {
          supportSQLiteStatement.bindNull(9);
        } else {
          supportSQLiteStatement.bindString(9, str);
        }
        str = StringConverter.encode(deviceInfoEntity.lchHearingLoss);
        if (str == null) {
          supportSQLiteStatement.bindNull(10);
        } else {
          supportSQLiteStatement.bindString(10, str);
        }
        str = StringConverter.encode(deviceInfoEntity.rchHearingFreq);
        if (str == null) {
          supportSQLiteStatement.bindNull(11);
        } else {
          supportSQLiteStatement.bindString(11, str);
        }
        str = StringConverter.encode(deviceInfoEntity.rchHearingLoss);
        if (str == null) {
          supportSQLiteStatement.bindNull(12);
        } else {
          supportSQLiteStatement.bindString(12, str);
        }
        // Bound as a plain integer and never NULL.
        supportSQLiteStatement.bindLong(13, (long) deviceInfoEntity.hearingCompensationUpdateFlag);
        // The key column here is deviceAddress, not address, and it is bound again as placeholder
        // 14.
        str = deviceInfoEntity.deviceAddress;
        if (str == null) {
          supportSQLiteStatement.bindNull(14);
        } else {
          supportSQLiteStatement.bindString(14, str);
        }
        return;
    }
  }
}
