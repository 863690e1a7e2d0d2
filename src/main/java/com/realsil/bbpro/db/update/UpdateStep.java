package com.realsil.bbpro.db.update;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * One updateStep element of the upgrade XML: the versions it upgrades from (comma-separated), the
 * version it upgrades to, and an updateDb per database it changes.
 */
public class UpdateStep {
    public final String versionFrom;
    public final String versionTo;
    public final List<UpdateDb> updateDbs = new ArrayList<>();

    public UpdateStep(Element element) {
        versionFrom = element.getAttribute("versionFrom");
        versionTo = element.getAttribute("versionTo");
        NodeList nlist = element.getElementsByTagName("updateDb");
        for (int i = 0; i < nlist.getLength(); i++) {
            updateDbs.add(new UpdateDb((Element) nlist.item(i)));
        }
    }

    public String getVersionFrom() {
        return versionFrom;
    }

    public String getVersionTo() {
        return versionTo;
    }

    public List<UpdateDb> getUpdateDbs() {
        return updateDbs;
    }
}
