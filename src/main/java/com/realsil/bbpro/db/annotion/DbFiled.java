/*
 * Field annotation carrying the column name a field maps to in its table.
 */
package com.realsil.bbpro.db.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * RUNTIME retention keeps it readable through reflection while the app runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface DbFiled {
    /**
     * 对应的字段
     *
     * @return 此字段在表中映射的字段
     */
    String value();
}
