// Stand-in for AutoConfig's ConfigEntry annotations, which shape its screen.
package me.shedaniel.autoconfig.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public interface ConfigEntry {
    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.FIELD)
    @interface BoundedDiscrete {
        long min() default 0;

        long max();
    }

    interface Gui {
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.FIELD)
        @interface CollapsibleObject {
            boolean startExpanded() default false;
        }

        /**
         * Has no count, unlike AutoConfig's Tooltip.
         */
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.FIELD)
        @interface Tooltip {
        }

        /**
         * Has no option, unlike AutoConfig's EnumHandler.
         */
        @Retention(RetentionPolicy.RUNTIME)
        @Target(ElementType.FIELD)
        @interface EnumHandler {
        }
    }
}
