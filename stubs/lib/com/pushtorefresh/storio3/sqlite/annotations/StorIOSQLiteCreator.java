// Stand-in for StorIO's @StorIOSQLiteCreator (com.pushtorefresh.storio3.sqlite.annotations), not the real library; no processor reads it.
package com.pushtorefresh.storio3.sqlite.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target({ElementType.CONSTRUCTOR, ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface StorIOSQLiteCreator {
}
