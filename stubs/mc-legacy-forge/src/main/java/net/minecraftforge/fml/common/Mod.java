// Stand-in for the FML @Mod annotation of Forge 14.23 (1.12.2) and 11.15 (1.8.9), with its
// @Mod.EventHandler for the loading events.
package net.minecraftforge.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Mod {

    String modid();

    String name() default "";

    String version() default "";

    String acceptedMinecraftVersions() default "";

    String acceptableRemoteVersions() default "";

    @Retention(RetentionPolicy.RUNTIME)
    @Target(ElementType.METHOD)
    @interface EventHandler {
    }
}
