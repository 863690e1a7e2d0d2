/*
 * Class-level annotation carrying a table name, kept at run time.
 */
package com.realsil.bbpro.db.annotion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface DbTable {
    /**
     * This value is required because it has no default.
     */
    String value();
}
