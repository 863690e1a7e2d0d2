/*
 * Turns a parsed update-configuration XML document into two lists of model objects, built once in
 * the constructor. Each updateStep element becomes an UpdateStep, and each createVersion element
 * becomes a CreateVersion.
 */
package com.realsil.bbpro.db.update;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 描述：读取更新配置文件
 */
public class UpdateDbXml {
    //需要更新的版本
    public List updateSteps;
    //创建新版本
    public List createVersions;

    /**
     * Document是整个xml文档的抽象表示形式
     */
    public UpdateDbXml(Document doc) {
        // getElementsByTagName searches the whole document in document order, so nested or
        // repeated elements are all collected. A document with none of them yields an empty list,
        // not null.
        NodeList list = doc.getElementsByTagName("updateStep");
        List byUpdateSteps = new ArrayList<>();
        for (int i = 0; i < list.getLength(); i++) {
            Element item = (Element) list.item(i);
            UpdateStep step = new UpdateStep(item);
            byUpdateSteps.add(step);
        }
        updateSteps = byUpdateSteps;

        List createVersions = new ArrayList<>();
        NodeList childNodes = doc.getElementsByTagName("createVersion");
        for (int i = 0; i < childNodes.getLength(); i++) {
            Element item = (Element) childNodes.item(i);
            CreateVersion step = new CreateVersion(item);
            createVersions.add(step);
        }
        this.createVersions = createVersions;
    }

    /**
     * The raw list is returned as a typed list without any check, so it holds only what the
     * constructor or a setter put there.
     */
    public List<CreateVersion> getCreateVersions() {
        return createVersions;
    }


    public List<UpdateStep> getUpdateSteps() {
        return updateSteps;
    }

    public void setCreateVersions(List<CreateVersion> createVersions) {
        this.createVersions = createVersions;
    }

    public void setUpdateSteps(List<UpdateStep> updateSteps) {
        this.updateSteps = updateSteps;
    }
}
