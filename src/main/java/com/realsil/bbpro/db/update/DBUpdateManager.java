/*
 * Upgrades the app's SQLite databases once per app version, following the rules in the
 * updateXml.xml asset. startUpdateDb reads the last upgraded version from update.txt in dbDir and
 * picks the matching UpdateStep. It backs up each user's logic database and the shared user
 * database into backupDir, then runs the before-SQL, creates the target version's tables and runs
 * the after-SQL. Finally it deletes the backups and records the new version. checkThisVersionTable
 * runs only the table creation. The userIds list is shared state: createTables and applyUpdates
 * open one database per listed id, and with no ids they touch nothing.
 */
package com.realsil.bbpro.db.update;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import app.log.LogUtil;

import com.realsil.bbpro.db.PrivateDataBaseEnums;
import com.realsil.bbpro.db.SharedPreferencesDB;
import com.realsil.bbpro.db.dbutil.FileUtil;
import com.realsil.bbpro.db.dbutil.UsersUtil;
import com.realsil.bbpro.utils.AppConfig;
import com.realsil.bbpro.utils.FileUtils;
import com.realsil.bbpro.utils.LoggerUtil;
import com.realsil.bbpro.utils.SharedPreferencesUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public class DBUpdateManager {
    /**
     * 数据库路径
     */
    public final File dbDir = new File(PrivateDataBaseEnums.databasefile.getDataBasePath());
    /**
     * 备份数据存放路径
     */
    public final File backupDir = new File(dbDir, PrivateDataBaseEnums.backDb_file_name.value);
    /**
     * 保存改次升级的版本号
     */
    public String savedVersion;
    /**
     * 保存的用户id
     */
    public List userIds;

    /**
     * Creates dbDir and then backupDir, which sits inside it, so later database opens and backup
     * copies find their folders; mkdirs also creates any missing parents.
     */
    public DBUpdateManager() {
        //检查数据库路径是否存在
        if (!dbDir.exists())
            dbDir.mkdirs();

        if (!backupDir.exists()) {
            backupDir.mkdirs();
        }
    }

    /**
     * 检查这次升级需要新建的表并新建
     */
    public void checkThisVersionTable(Context context, String thisVersion) {
        // Refreshes userIds from the stored id map. It becomes null when no map was ever stored,
        // and then createTables creates nothing.
        userIds = UsersUtil.getInstance().getAllUserId();
        UpdateDbXml dbXml = readDbXml(context);
        CreateVersion createVersion = findCreateVersion(dbXml, thisVersion);
        // A missing asset or an unknown version gives a null createVersion, and createTables
        // throws. The empty catch turns every such failure into a silent no-op.
        try {
            createTables(createVersion);
        } catch (Exception e) {

        }
    }

    /**
     * 创建新版本中新的表
     */
    public final void createTables(CreateVersion createVersion) throws Exception {
        // When the target version has no createVersion entry, this throw reaches startUpdateDb's
        // catch after the before-SQL has already run, so the after-SQL is skipped.
        if (createVersion == null || createVersion.getCreateDbs() == null) {
            throw new Exception("createVersion or createDbs is null;");
        }
        // Each listed database gets its create statements once per user id. The shared user
        // database is therefore opened and given the same statements once for every id, and
        // executeSqls ignores any SQLException these raise.
        for (CreateDb db : createVersion.getCreateDbs()) {
            if (db == null || db.getName() == null) {
                throw new Exception("db or dbName is null when createVersion;");
            }
            List<String> sqlCreates = db.getSqlCreates();
            SQLiteDatabase database = null;
            try {
                if (userIds != null && !userIds.isEmpty()) {
                    for (int i = 0; i < userIds.size(); i++) {
                        String useId = (String) userIds.get(i);
                        // openDatabase returns null for a name matching neither the logic nor the
                        // user database. With non-empty statements the next call then throws, and
                        // the catch ends this database's user loop and moves on to the next
                        // CreateDb.
                        database = openDatabase(db.getName(), useId);
                        executeSqls(database, sqlCreates);
                        database.close();
                    }
                }
            } catch (Exception e) {
                // Errors are printed, not rethrown, so a failing database does not stop
                // createTables or the caller's later steps.
                e.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }

    }

    /**
     * 在升级前或复杂型升级后执行数据库升级对应的sql语句
     */
    public final void applyUpdates(int order, List updateDbs) throws Exception {
        // A null list throws; in startUpdateDb that aborts the upgrade, and the version is not
        // saved while user ids exist.
        if (updateDbs == null) {
            throw new Exception("updateDbs is null;");
        }
        for (Object object : updateDbs) {
            UpdateDb db = (UpdateDb) object;
            if (db == null || db.getDbName() == null) {
                throw new Exception("db or dbName is null;");
            }
            List<String> sqls = null;
            // order picks the statement list: positive uses the after-SQL and negative the
            // before-SQL. Zero leaves sqls null, so executeSqls returns at once and nothing runs.
            if (order > 0) {
                sqls = db.getSqlAfters();
            } else if (order < 0) {
                sqls = db.getSqlBefores();
            }

            SQLiteDatabase database = null;
            try {
                if (userIds != null && !userIds.isEmpty()) {
                    for (int i = 0; i < userIds.size(); i++) {
                        String useId = (String) userIds.get(i);
                        database = openDatabase(db.getDbName(), useId);
                        executeSqls(database, sqls);
                        database.close();
                        // The user database lives directly in dbDir, not in a user folder, so one
                        // pass with the first id covers it; the logic database runs for every id.
                        if (db.getDbName().equalsIgnoreCase(PrivateDataBaseEnums.user_db_name.value))
                            break;
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (database != null) {
                    database.close();
                }
            }
        }
    }

    /**
     * 读取本地xml文件中的数据库的升级设置
     */
    public UpdateDbXml readDbXml(Context context) {
        // Parses the asset updateXml.xml with a DOM parser. Any open or parse failure is printed
        // and the method returns null, which callers treat as having no upgrade rules.
        InputStream inputStream = null;
        Document doc = null;
        try {
            inputStream = context.getAssets().open("updateXml.xml");
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            DocumentBuilder builder = factory.newDocumentBuilder();
            doc = builder.parse(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return doc == null ? null : new UpdateDbXml(doc);
    }

    /**
     * 执行sql语句
     */
    public static void executeSqls(SQLiteDatabase database, List sqls) {
        // Returns before beginTransaction, so a null or empty list opens no transaction and never
        // touches the database argument.
        if (sqls == null || sqls.size() == 0) {
            return;
        }
        // All statements of one list run in a single transaction and are committed together at the
        // end.
        database.beginTransaction();
        for (Object object : sqls) {
            String sql = (String) object;
            // Line breaks become spaces, with CRLF replaced first so no lone carriage return is
            // left. For example, "CREATE TABLE t(\r\n id INT)" becomes "CREATE TABLE t(  id INT)".
            sql = sql.replaceAll("\r\n", " ").replaceAll("\n", " ");
            // Statements that are empty or only whitespace are skipped instead of being sent to
            // SQLite.
            if ("".equals(sql.trim())) {
                continue;
            }
            // Each SQLException is ignored per statement, so one failing statement, such as a
            // table that already exists, does not stop the rest, and the transaction is still
            // marked successful.
            try {
                database.execSQL(sql);
            } catch (SQLException e) {
            }
        }
        // Marking success before endTransaction makes the end commit, rather than roll back, the
        // statements that succeeded.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * 根据传入的数据库名称，打开或新建数据库连接
     */
    public final SQLiteDatabase openDatabase(String dbName, String userId) {
        // Creates dbDir/<userId> for any name, including the user database, whose path does not
        // use it.
        File userPath = new File(dbDir, userId);
        if (!userPath.exists())
            userPath.mkdirs();
        String dataBasePath = null;
        // The logic database goes inside the user's folder and the user database directly in
        // dbDir; both paths come from LogUtil.buildPath with a ".db" suffix. Any other name leaves
        // the path null, and the method returns null.
        if (dbName.equalsIgnoreCase(PrivateDataBaseEnums.logic_db_name.value))
            dataBasePath = LogUtil.buildPath(new StringBuilder().append(userPath.getAbsolutePath()).append("/"), PrivateDataBaseEnums.logic_db_name.value, ".db");
        else if (dbName.equalsIgnoreCase(PrivateDataBaseEnums.user_db_name.value))
            dataBasePath = LogUtil.buildPath(new StringBuilder().append(dbDir.getAbsolutePath()).append("/"), PrivateDataBaseEnums.user_db_name.value, ".db");
        SQLiteDatabase database = null;
        if (dataBasePath != null) {
            File file = new File(dataBasePath);
            // mkdirs turns a not-yet-existing path into a folder along with its parents, and that
            // folder is then removed, leaving only the parents for openOrCreateDatabase. An
            // existing database file makes mkdirs fail and isDirectory false, so the file is left
            // alone.
            file.mkdirs();
            if (file.isDirectory()) file.delete();
            database = SQLiteDatabase.openOrCreateDatabase(dataBasePath, null);
        }
        return database;
    }

    /**
     * 查找本次升级需要新建数据库表的升级日志集合
     */
    public static CreateVersion findCreateVersion(UpdateDbXml dbXml, String thisVersion) {
        // A null xml or version means no tables to create; createTables then throws on the null
        // result.
        if (dbXml == null || thisVersion == null) {
            return null;
        }
        List<CreateVersion> createVersions = dbXml.getCreateVersions();
        if (createVersions == null) {
            return null;
        }
        CreateVersion createVersion = null;
        // The inner break leaves only one entry's list, so the scan continues and the last
        // createVersion listing thisVersion wins.
        for (CreateVersion curCreateVersion : createVersions) {
            String uvstr = curCreateVersion.getVersion().trim();
            String[] uversions = uvstr.split(",");
            for (int i = 0; i < uversions.length; i++) {
                // Entries are trimmed and compared ignoring case, so a version attribute of "1.2,
                // 1.3" matches thisVersion "1.3"; thisVersion itself is not trimmed.
                if (uversions[i].trim().equalsIgnoreCase(thisVersion)) {
                    createVersion = curCreateVersion;
                    break;
                }
            }
        }
        return createVersion;
    }

    /**
     * 升级开始方法
     */
    public boolean startUpdateDb(Context context, String thisVersion) {
        // isUpdate starts true, so a missing update.txt, as on a first run, goes on to the upgrade
        // with savedVersion null.
        boolean isUpdate = true;
        UpdateStep updateStep = null;
        UpdateDbXml dbXml = readDbXml(context);
        //查询一下数据库的配置信息
        File versionLogFile = new File(dbDir, "update.txt");
        if (versionLogFile.exists()) {
            // The whole file is read in 100-byte chunks and decoded with the platform charset.
            // saveVersionInfo writes the bare version with no line break, so the content compares
            // directly.
            byte[] buffer = new byte[100];
            int lenght;
            StringBuilder sb = new StringBuilder();
            FileInputStream fis = null;
            try {
                fis = new FileInputStream(versionLogFile);
                while ((lenght = fis.read(buffer)) != -1) {
                    sb.append(new String(buffer, 0, lenght));
                }
                savedVersion = sb.toString();
                // The same version, ignoring case, means this version's upgrade already ran, so
                // nothing is done and false is returned.
                if (thisVersion != null && thisVersion.equalsIgnoreCase(savedVersion)) {
                    LoggerUtil.i("DBUpdateManager", "已经升级过了，不再升级了");
                    isUpdate = false;
                }
            } catch (Exception e) {
                // A read failure also skips the upgrade, just as if the version had already been
                // upgraded.
                isUpdate = false;
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (isUpdate) {
            //这里开始执行升级步骤
            String curVersion = savedVersion;

            // Without a target version or parsed rules no step is picked, and the null check below
            // returns false.
            if (thisVersion != null && dbXml != null) {
                List<UpdateStep> steps = dbXml.getUpdateSteps();
                // An empty step list ends here with false, before any backup.
                if (steps == null || steps.size() == 0) {
                    return false;
                }
                //查询符合条件的升级
                for (UpdateStep step : steps) {
                    // Steps missing either versionFrom or versionTo are never chosen.
                    if (step.getVersionFrom() == null || step.getVersionTo() == null) {
                        continue;
                    }
                    String vfstr = step.getVersionFrom();
                    // Unlike findCreateVersion, entries here are not trimmed: versionFrom
                    // "1.0,1.1" matches a saved "1.1", but "1.0, 1.1" does not.
                    String[] vfversions = vfstr.split(",");
                    if (vfversions == null || vfversions.length <= 0) {
                        continue;
                    }
                    for (int i = 0; i < vfversions.length; i++) {
                        // With no saved version every valid step is taken regardless of versionTo,
                        // and because the outer loop keeps going, the last valid step in the list
                        // is the one used.
                        if (curVersion == null) {
                            updateStep = step;
                            break;
                        }
                        // Otherwise a step needs some versionFrom entry equal to the saved version
                        // and a versionTo equal to the target, both ignoring case; the last such
                        // step wins.
                        if (vfversions[i].equalsIgnoreCase(curVersion)
                                && step.getVersionTo().equalsIgnoreCase(thisVersion)) {
                            updateStep = step;
                            break;
                        }
                    }
                }
            }

            // No matching step returns false without saving the version, so the next start
            // searches again.
            if (updateStep == null) {
                return false;
            } else {
                // updateDbs feeds both applyUpdates calls, one before and one after createTables.
                List<UpdateDb> updateDbs = updateStep.getUpdateDbs();
                //找到要新建表的升级日志集合
                CreateVersion createVersion = findCreateVersion(dbXml, thisVersion);
                //备份数据库
                try {
                    // userIds is set only in checkThisVersionTable. If it is null (no user yet),
                    // this loop throws and the catch below skips the backup and all three SQL steps.
                    for (Object user : userIds) {
                        String userId = (String) user;
                        // DB_CUSTOMIZE_PATH_LIST holds extra folder suffixes separated by '|',
                        // each appended straight after the user id. For example, the value "/a|/b"
                        // with user 42 copies <dbDir>/42/a/<logic>.db and <dbDir>/42/b/<logic>.db
                        // to the same relative paths under backupDir.
                        String path = SharedPreferencesUtils.getSharedStringData(AppConfig.mContext, SharedPreferencesDB.DB_CUSTOMIZE_PATH_LIST);
                        if (!TextUtils.isEmpty(path)) {
                            String[] spList = path.split("\\|");
                            // A value made only of separators, such as "|", splits to an empty
                            // array, and the whole value is then used as the single suffix.
                            if (spList == null || spList.length <= 0) {
                                spList = new String[1];
                                spList[0] = path;
                            }
                            if (spList.length > 0) {
                                for (String string : spList) {
                                    FileUtil.CopySingleFile(dbDir.getAbsolutePath()
                                                    + File.separator + userId + string
                                                    + File.separator
                                                    + PrivateDataBaseEnums.logic_db_name.value
                                                    + ".db",
                                            backupDir.getAbsolutePath()
                                                    + File.separator + userId + string
                                                    + File.separator
                                                    + PrivateDataBaseEnums.logic_db_name.value
                                                    + ".db");
                                }
                            }
                        }
                        // The user's own logic database is always backed up; CopySingleFile
                        // creates the target folders and skips any source that does not exist.
                        FileUtil.CopySingleFile(dbDir.getAbsolutePath()
                                        + File.separator + userId
                                        + File.separator
                                        + PrivateDataBaseEnums.logic_db_name.value
                                        + ".db",
                                backupDir.getAbsolutePath()
                                        + File.separator + userId
                                        + File.separator
                                        + PrivateDataBaseEnums.logic_db_name.value
                                        + ".db");
                    }
                    // The shared user database is backed up once, after the loop over user ids.
                    FileUtil.CopySingleFile(dbDir.getAbsolutePath()
                                    + File.separator + PrivateDataBaseEnums.user_db_name.value
                                    + ".db",
                            backupDir.getAbsolutePath()
                                    + File.separator + PrivateDataBaseEnums.user_db_name.value
                                    + ".db");

                    //1.把升级日志中要升级的数据库在升级前执行的sql语句执行掉
                    applyUpdates(-1, updateDbs);
                    //2.把版本存的新表检查一次，未创建的表再创建一次
                    createTables(createVersion);
                    // Logged only after createTables returns normally.
                    LoggerUtil.i("DBUpdateManager", "第三步检查新表完成!");
                    //3.执行升级后的sql语句
                    applyUpdates(1, updateDbs);

                } catch (Exception e) {
                    e.printStackTrace();
                    // With no user ids there is no user data to upgrade, so the version is still
                    // saved below; any other failure keeps the old version for the next start.
                    if (userIds != null) {
                        return false;
                    }
                }
                //删除以用户id命名的数据库文件
                if (userIds != null && !userIds.isEmpty()) {
                    // This cleanup, the backup removal and the version save run only when every
                    // step above succeeded or there were no user ids.
                    for (Object user : userIds) {
                        String userId = (String) user;
                        // Removes the <dbDir>/<userId>.db files named after each user; the
                        // per-user folders that openDatabase uses are left in place.
                        String userPath = dbDir.getAbsolutePath() + "/" + userId + ".db";
                        File file = new File(userPath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                }
                //升级成功，备份的删除掉
                FileUtils.deleteDir(new File(backupDir.getAbsolutePath()));
                // Reached only after the backup folder is deleted; saving the version next makes
                // later starts with the same version skip the upgrade.
                LoggerUtil.i("DBUpdateManager", "升级成功");
                //4.把version保存起来
                saveVersionInfo(context, thisVersion);
            }
        } else {
            // Reached when update.txt already holds this version or could not be read.
            LoggerUtil.i("DBUpdateManager", "没有升级版本");
            return false;
        }
        // true means a step was found and its work either finished or was skipped for lack of user
        // ids; saveVersionInfo's result does not change it.
        return true;
    }

    /**
     * 保存升级日志
     */
    public boolean saveVersionInfo(Context context, String version) {
        // Overwrites update.txt in dbDir with exactly the version text and no line break, which
        // startUpdateDb later reads back and compares.
        Writer writer = null;
        try {
            File file = new File(dbDir, "update.txt");
            writer = new FileWriter(file, false);
            writer.write(version);
            writer.flush();
        } catch (IOException e) {
            // A write failure returns false; the finally block still closes any writer that was
            // opened.
            return false;
        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return true;
    }
}
