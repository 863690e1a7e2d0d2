package com.realsil.bbpro.db.update;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One updateDb element of an updateStep: the database it names and the SQL run before
 * (sql_before) and after (sql_after) the new tables are created.
 */
public class UpdateDb {
    public final String dbName;
    public final List<String> sqlBefores;
    public final List<String> sqlAfters;

    public UpdateDb(Element element) {
        dbName = element.getAttribute("name");
        sqlBefores = texts(element, "sql_before");
        sqlAfters = texts(element, "sql_after");
    }

    private static List<String> texts(Element element, String tag) {
        List<String> texts = new ArrayList<>();
        NodeList nlist = element.getElementsByTagName(tag);
        for (int i = 0; i < nlist.getLength(); i++) {
            texts.add(nlist.item(i).getTextContent());
        }
        return texts;
    }

    public String getDbName() {
        return dbName;
    }

    public List<String> getSqlBefores() {
        return sqlBefores;
    }

    public List<String> getSqlAfters() {
        return sqlAfters;
    }
}
