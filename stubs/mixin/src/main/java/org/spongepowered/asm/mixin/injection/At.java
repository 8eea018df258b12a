// Stand-in for the Mixin library's @At: where in the target method a handler runs (HEAD, TAIL).
package org.spongepowered.asm.mixin.injection;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface At {
    String value();
}
