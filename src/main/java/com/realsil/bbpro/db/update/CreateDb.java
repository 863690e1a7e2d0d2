/*
 * Holds one createDb element of the upgrade XML: its name attribute plus the text of each
 * sql_createTable element. The statements are kept both as an ordered list and as a map keyed by
 * the tname attribute.
 */
package com.realsil.bbpro.db.update;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CreateDb {
    public String name;
    public List sqlCreates;
    public Map tables;

    public CreateDb(Element element) {
        this.name = element.getAttribute("name");
        this.sqlCreates = new ArrayList();
        this.tables = new HashMap();

        // getElementsByTagName searches all descendants in document order, not only direct
        // children.
        NodeList nlist = element.getElementsByTagName("sql_createTable");
        for (int i = 0; i < nlist.getLength(); i++) {
            sqlCreates.add(nlist.item(i).getTextContent());
            Element e = (Element) nlist.item(i);
            // If two elements share a tname, the list keeps both statements but the map holds only
            // the later one.
            tables.put(e.getAttribute("tname"), nlist.item(i).getTextContent());
        }
    }

    public String getName() {
        return name;
    }

    public List<String> getSqlCreates() {
        return sqlCreates;
    }

    public Map<String, String> getTables() {
        return tables;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSqlCreates(List<String> sqlCreates) {
        this.sqlCreates = sqlCreates;
    }

    public void setTables(Map<String, String> tables) {
        this.tables = tables;
    }

}
