/*
 * Front for database upgrades. The constructor makes sure the database directory and a backup
 * entry inside it exist. It then hands table checks, XML reading and upgrades to one
 * DBUpdateManager. It also looks up table-creation SQL from the parsed XML and records a version
 * string in update.txt in the same directory.
 */
package com.realsil.bbpro.db.update;

import android.content.Context;

import com.realsil.bbpro.db.PrivateDataBaseEnums;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 描述：数据库更新大类
 */
public class UpdateManager {

    public final File dataBaseDir;
    public final DBUpdateManager dbUpdateManager;

    public UpdateManager() {
        dataBaseDir = new File(PrivateDataBaseEnums.databasefile.getDataBasePath());
        File file = new File(dataBaseDir, PrivateDataBaseEnums.backDb_file_name.value);
        if (!dataBaseDir.exists()) {
            dataBaseDir.mkdirs();
        }
        // The backup path is created with mkdirs, so it ends up as a directory, and only when
        // nothing exists there yet.
        if (!file.exists()) {
            file.mkdirs();
        }
        dbUpdateManager = new DBUpdateManager();
    }

    public void checkThisVersionTable(Context context, String TF) {
        dbUpdateManager.checkThisVersionTable(context, TF);
    }

    /**
     * Reads the XML anew on each call. When first is true it uses the first CreateDb of the first
     * createVersion, otherwise the second, and then looks the SQL up by table name. It returns
     * null when readDbXml gives null. It needs at least one createVersion holding two CreateDb
     * entries.
     */
    public String getSqlByTablename(Context context, String tablename, boolean first) {
        UpdateDbXml updateDbXml = dbUpdateManager.readDbXml(context);
        String sql;
        UpdateDbXml dbXml = updateDbXml;
        if (dbXml != null) {
            if (first) {
                CreateVersion version = (CreateVersion) dbXml.getCreateVersions().get(0);
                CreateDb createDb1 = version.getCreateDbs().get(0);
                sql = createDb1.getTables().get(tablename);

            } else {
                CreateVersion version = (CreateVersion) dbXml.getCreateVersions().get(0);
                CreateDb createDb1 = version.getCreateDbs().get(1);
                sql = createDb1.getTables().get(tablename);

            }
        } else {
            sql = null;
        }
        return sql;
    }

    /**
     * Overwrites update.txt with the given version string and returns false on any write
     * IOException. A failing close is only printed and leaves the result unchanged.
     */
    public boolean saveVersionInfo(Context context, String Version) {
        FileWriter fileWriter = null;
        try {
            File file = new File(dataBaseDir, "update.txt");
            //boolean append 为true时，文件不存在时新建，追加写入数据
            //boolean append 为false时，文件不存在时新建，覆盖写入数据
            fileWriter = new FileWriter(file, false);
            // 写入内容
            fileWriter.write(Version);
            // 更新内容到物理文件中
            fileWriter.flush();
            return true;
        } catch (IOException e) {
            return false;
        } finally {
            // 关闭流
            if (fileWriter != null) {
                try {
                    fileWriter.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean startUpdateDb(Context context, String TF) {
        return dbUpdateManager.startUpdateDb(context, TF);
    }
}
