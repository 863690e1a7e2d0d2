/*
 * Holds one createVersion element: its version attribute and a CreateDb built from each createDb
 * element beneath it, in document order.
 */
package com.realsil.bbpro.db.update;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CreateVersion {
    public String version;
    public List createDbs;

    public CreateVersion(Element element) {
        // The attribute may hold several comma-separated versions, which findCreateVersion splits
        // and trims.
        this.version = element.getAttribute("version");
        this.createDbs = new ArrayList();
        NodeList nlist = element.getElementsByTagName("createDb");
        for (int i = 0; i < nlist.getLength(); i++) {
            Element e = (Element) nlist.item(i);
            CreateDb db = new CreateDb(e);
            createDbs.add(db);
        }
    }

    public List<CreateDb> getCreateDbs() {
        return createDbs;
    }

    public String getVersion() {
        return version;
    }

    public void setCreateDbs(List<CreateDb> createDbs) {
        this.createDbs = createDbs;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
