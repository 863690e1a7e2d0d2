package com.realsil.bbpro.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.realsil.bbpro.db.annotion.DbFiled;
import com.realsil.bbpro.db.annotion.DbTable;
import com.realsil.bbpro.db.dbutil.PropertyDescriptor;
import com.realsil.bbpro.utils.LoggerUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps an entity's fields to its table's columns by reflection, and turns entities into
 * ContentValues for writes and where conditions.
 */
public abstract class BaseDataDao<T> implements IBaseDao<T> {
    /**
     * Database handle
     */
    public static SQLiteDatabase database;
    public final String logTag = "BaseDataDao";

    /**
     * Table name of the entity
     */
    public String tableName;
    /**
     * Save the type instance of the entity
     */
    public Class entityClass;
    /**
     * Save the list of fields, the key value is a column name and the value is the field.
     */
    public HashMap fieldMap;
    /**
     * Tag whether init
     */
    public boolean initialized = false;

    /**
     * Use content values instead of an object for easy database operations
     */
    public final ContentValues toContentValues(Object entity) {
        // Only columns in fieldMap are written, and null properties are left out. A byte array is
        // stored as is; every other value is stored as its toString text, so an int 5 becomes "5". If fieldMap is null or a getter
        // throws, the values collected so far are returned.
        ContentValues values = new ContentValues();
        try {
            Iterator<Map.Entry> fieldValues = fieldMap.entrySet().iterator();
            while (fieldValues.hasNext()) {
                Map.Entry next = fieldValues.next();
                //Get the value of the object
                Object property = PropertyDescriptor.getter(entity, (String) next.getKey());
                if (null == property) {
                    continue;
                }
                if (property instanceof byte[]) {
                    values.put((String) next.getKey(), (byte[]) property);
                    continue;
                }
                String value = property.toString();
                values.put((String) next.getKey(), value);
            }
        } catch (Exception e) {
            LoggerUtil.i(logTag,"getContentValues-->"+e.getMessage(), "DbLog/dbError.txt", false);
            e.printStackTrace();
        }

        return values;
    }


    /**
     * The cursor analysis converts it into a list of objects.
     */
    public final ArrayList parseCursor(Cursor cursor, Object entity) {
        // The entity is used only for its class, which needs a no-argument constructor. A null
        // cursor gives an empty list, and the given cursor is closed here.
        ArrayList list = new ArrayList();
        if (cursor != null) {
            //Traverse the line data
            while (cursor.moveToNext()) {
                Object item = null;
                try {
                    item = entity.getClass().newInstance();
                    Iterator<Map.Entry> iterator = fieldMap.entrySet().iterator();
                    Field field;
                    while (iterator.hasNext()) {
                        Map.Entry next = iterator.next();
                        //Get columns and get it based on the type of attribute field
                        String columnName = (String) next.getKey();
                        field = (Field) next.getValue();
                        //Get the index of the column
                        int cursorIndex = cursor.getColumnIndex(columnName);

                        Class clazz = field.getType();
                        // A field keeps its default value if its column is missing from the result
                        // or its type is not one of those below.
                        if (cursorIndex != -1) {
                            if (clazz == String.class) {
                                PropertyDescriptor.setter(item, columnName, cursor.getString(cursorIndex), clazz);
                            } else if (clazz == Double.class || "double".equals(clazz.getSimpleName())) {
                                PropertyDescriptor.setter(item, columnName, cursor.getDouble(cursorIndex), clazz);
                            } else if (clazz == Integer.class || "int".equals(clazz.getSimpleName())) {
                                PropertyDescriptor.setter(item, columnName, cursor.getInt(cursorIndex), clazz);
                            } else if (clazz == Long.class || "long".equals(clazz.getSimpleName())) {
                                PropertyDescriptor.setter(item, columnName, cursor.getLong(cursorIndex), clazz);
                            } else if (clazz == Float.class || "float".equals(clazz.getSimpleName())) {
                                PropertyDescriptor.setter(item, columnName, cursor.getFloat(cursorIndex), clazz);
                            } else if (clazz == Short.class || "short".equals(clazz.getSimpleName())) {
                                PropertyDescriptor.setter(item, columnName, cursor.getShort(cursorIndex), clazz);
                            } else if (clazz == byte[].class) {
                                PropertyDescriptor.setter(item, columnName, cursor.getBlob(cursorIndex), clazz);
                            } else {
                                continue;
                            }
                        }
                    }
                    list.add(item);
                } catch (InstantiationException e) {
                    LoggerUtil.i(logTag,"getResult-->"+e.getMessage(), "DbLog/dbError.txt", false);
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    LoggerUtil.i(logTag,"getResult-->"+e.getMessage(), "DbLog/dbError.txt", false);
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return list;
    }


    /**
     * This runs only once per instance. database is static, so the assignment changes the handle
     * that every DAO uses.
     */
    public final synchronized void init(Class entityClass, SQLiteDatabase db) {

        if (initialized) {
            return;
        }
        this.database = db;
        this.entityClass = entityClass;
        if (entityClass.getAnnotation(DbTable.class) == null) {
            //The name of the table is the class name of the entity class.
            this.tableName = entityClass.getSimpleName();
        } else {
            this.tableName = ((DbTable) entityClass.getAnnotation(DbTable.class)).value();
        }

        // If the handle is closed, initialized stays false and fieldMap stays null, so a later
        // init call tries again.
        if (!this.database.isOpen()) {
            return;
        }

        //Open or create data tables
        if (!TextUtils.isEmpty(createTable())) {
            // The table must exist before initFieldMap runs, because it reads the table's column
            // names.
            this.database.execSQL(createTable());
        }

        //Generate a list of attributes
        fieldMap = new HashMap<>();
        //Initialize the column name and field maps
        initFieldMap();
        initialized = true;
    }

    /**
     * Maps the table's columns to the entity's fields
     * 1. Collect the fields of the entity class and of its direct parent class
     * 2. View the column definitions of the current data table, and then match them with the fields
     * 3. To form a map of column and field, fieldMap(String columnName,Field field );
     */
    public final void initFieldMap() {
        // LIMIT 1,0 means offset 1 and count 0, so no rows come back but the cursor still carries
        // the column names.
        String sql = "select * from " + tableName + " limit 1,0";
        //Cursor of the explicitly specified table
        String[] columnNames = null;
        Cursor tempCursor = null;
        try {
            if (database != null && database.isOpen()) {
                tempCursor = database.rawQuery(sql, null);
            }
            // If the handle is missing or closed, tempCursor is null. The exception is caught
            // below and fieldMap stays empty.
            columnNames = tempCursor.getColumnNames();

            Field[] declaredFields = entityClass.getDeclaredFields();
            Field[] superFields = null;
            // Only the class and its direct superclass are scanned, so fields further up are never
            // mapped. With no superclass, no field is mapped.
            if (entityClass.getSuperclass() != null) {
                superFields = entityClass.getSuperclass().getDeclaredFields();
            }
            Field[] fields = null;
            if (declaredFields != null && superFields != null) {
                fields = new Field[declaredFields.length + superFields.length];

                System.arraycopy(declaredFields, 0, fields, 0, declaredFields.length);
                System.arraycopy(superFields,0,fields,declaredFields.length,superFields.length);

            }
            if (fields == null) {
                return;
            }
            for (Field field : fields) {
                field.setAccessible(true);
                //Define a temporary variable
                String columnName = null;
                //Matching field
                Field resultField = null;
                for (String str : columnNames) {
                    String fieldName;
                    // A DbFiled value takes the place of the field name. The match against column
                    // names is case-sensitive.
                    if (field.getAnnotation(DbFiled.class) != null) {
                        fieldName = field.getAnnotation(DbFiled.class).value();
                    } else {
                        fieldName = field.getName();
                    }
                    if (str.equals(fieldName)) {
                        //Retrieve its column name from the table
                        columnName = str;
                        //Retrieve the field of the column name
                        resultField = field;
                        break;
                    }
                }
                //Generate a map column attribute
                if (resultField != null) {
                    // Superclass fields are visited after the class's own fields, so when both map
                    // to the same column the superclass field wins.
                    fieldMap.put(columnName, resultField);
                }
            }
        } catch (Exception e) {
            LoggerUtil.i(logTag,"initCatchMap-->"+e.getMessage(), "DbLog/dbError.txt", false);
            e.printStackTrace();
        } finally {
            if (tempCursor != null) {
                tempCursor.close();
            }
        }
    }

    public abstract String createTable();


    @Override
    public boolean insertOrReplace(T entity) {
        boolean result = false;
        //Prepare the data
        ContentValues contentValues = toContentValues(entity);
        SQLiteDatabase db = database;
        String table = tableName;
        StringBuffer stringBuffer = new StringBuffer();
        StringBuffer sb = new StringBuffer();
        Set<String> keys = contentValues.keySet();
        Iterator<String> iterator = keys.iterator();
        Object[] values = new Object[contentValues.size()];
        int index = 0;
        // Columns and placeholders are added in the same pass, so values[i] matches the i-th "?".
        // For example, {name, age} gives "insert or replace into T(name,age) values(?,?)".
        while (iterator.hasNext()) {
            String key = iterator.next();
            stringBuffer.append(key).append(",");
            sb.append("?,");
            Object value = contentValues.get(key);
            values[index] = value;
            index++;
        }
        // With no values nothing is inserted.
        if (stringBuffer.length() == 0) {
            return false;
        }
        stringBuffer.deleteCharAt(stringBuffer.length() - 1);
        sb.deleteCharAt(sb.length() - 1);

        //Build the statement
        String sql = "insert or replace into " + table + "(" + stringBuffer + ") values(" + sb + ")";
        try {
            db.execSQL(sql, values);
            result = true;
        } catch (Exception e) {
            LoggerUtil.i(logTag,"insertOrReplace-->"+e.getMessage(), "DbLog/dbError.txt", false);
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<T> query(T where) {
        return query(where, null, null, null);
    }

    @Override
    public List<T> query(T where, String orderBy, Integer startIndex, Integer limit) {
        String limitString = null;
        // Both values must be set. For example, 20 and 10 give "20,10", which skips 20 rows and
        // returns up to 10.
        if (startIndex != null && limit != null) {
            limitString = startIndex + "," + limit;
        }
        // Only non-null fields of where become conditions, so a where with every field null
        // matches all rows.
        Condition condition = new Condition(toContentValues(where));

        ArrayList list = new ArrayList<>();

        Cursor cursor = null;
        //Query statement
        try {
            if (database != null && database.isOpen()) {
                cursor = database.query(tableName, null, condition.getWhereClause(), condition.getWhereArgs(), null, null, orderBy, limitString);
            }
            // parseCursor closes the cursor itself. A null cursor from a closed handle gives an
            // empty list.
            list = parseCursor(cursor, where);
            return list;
        } catch (Exception e) {
            LoggerUtil.i(logTag,"query-->"+e.getMessage(), "DbLog/dbError.txt", false);
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }

        }
        return list;
    }

    @Override
    public int update(T entity, T where) {
        int result = -1;

        ContentValues values = toContentValues(entity);
        Condition condition = new Condition(toContentValues(where));

        // Returns the number of rows changed.
        result = database.update(tableName, values, condition.whereClause, condition.whereArgs);
        return result;
    }

    @Override
    public int delete(T where) {
        // -1 means the handle was not open; otherwise this is the number of rows removed. A where
        // with every field null deletes every row.
        int result = -1;

        Condition condition = new Condition(toContentValues(where));
        if (database != null && database.isOpen()) {
            result = database.delete(tableName, condition.whereClause, condition.whereArgs);
        }
        return result;
    }

    /**
     * Builds a parameterised WHERE clause. {name:"a"} gives " 1=1  and name =?" with args ["a"].
     */
    public class Condition {

        public final String whereClause;
        public final String[] whereArgs;

        public String[] getWhereArgs() {
            return whereArgs;
        }

        public Condition(ContentValues whereCase) {
            ArrayList list = new ArrayList();
            StringBuilder stringBuilder = new StringBuilder();
            // The always-true start lets each condition be added with " and ", and leaves a valid
            // clause when there are no conditions.
            stringBuilder.append(" 1=1 ");

            Set<String> keys = whereCase.keySet();
            Iterator iterator = keys.iterator();
            //Join the values into a condition statement
            while (iterator.hasNext()) {
                String key = (String) iterator.next();
                // Non-string values are read as their text form.
                String value = whereCase.getAsString(key);
                if (value != null) {
                    //For condition assignment
                    stringBuilder.append(" and " + key + " =?");
                    //Add the value for the placeholder
                    list.add(value);
                }
            }
            this.whereArgs = (String[]) list.toArray(new String[list.size()]);
            this.whereClause = stringBuilder.toString();
        }

        public String getWhereClause() {
            return whereClause;
        }
    }

    public String getTableName() {
        return tableName;
    }

    @Override
    public void insertOrReplace(List<T> list) {
        // All rows go in one transaction. The single-row insertOrReplace catches its own errors,
        // so a failed row is skipped and the other rows still commit.
        database.beginTransaction();
        try {
            for (int i = 0; i < list.size(); i++) {
                insertOrReplace(list.get(i));
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public Object getSQLiteDatabase() {
        return database;
    }
}
