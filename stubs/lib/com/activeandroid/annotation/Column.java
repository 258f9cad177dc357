// Stand-in for ActiveAndroid's @Column (com.activeandroid.annotation), not the real library.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A stored field. onDelete/onUpdate are accepted but no foreign key is declared (the stand-in
 * stores a referenced Model's id only).
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface Column {
    enum ForeignKeyAction { CASCADE, NO_ACTION }

    String name() default "";

    ForeignKeyAction onDelete() default ForeignKeyAction.NO_ACTION;

    ForeignKeyAction onUpdate() default ForeignKeyAction.NO_ACTION;
}
