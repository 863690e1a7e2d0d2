package app.eq;

import androidx.room.SharedSQLiteStatement;

import com.realsil.sample.audioconnect.eq.database.EqRoomDatabase;

/**
 * The shared statement compiles the SQL text once and reuses it; variant decides which of the two
 * delete forms createQuery returns.
 */
public final class EqIndexDeleteStatement extends SharedSQLiteStatement {
  /** 0 deletes every row, any other value deletes the rows of one address. */
  public final int variant;

  public EqIndexDeleteStatement(EqRoomDatabase eqRoomDatabase, int i) {
    super(eqRoomDatabase);
    this.variant = i;
  }

  @Override
  public final String createQuery() {
    switch (this.variant) {
      case 0:
        return "DELETE FROM table_eq_index";
      default:
        return "DELETE FROM table_eq_index WHERE address=?";
    }
  }
}
