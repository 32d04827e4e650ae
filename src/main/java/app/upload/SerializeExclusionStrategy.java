/*
 * Gson exclusion rule that drops a field only when it carries @Expose with serialize set to false;
 * fields without @Expose, and every class, are kept.
 */
package app.upload;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.annotations.Expose;

import java.lang.annotation.Annotation;

public final class SerializeExclusionStrategy implements ExclusionStrategy {

    @Override
    public boolean shouldSkipField(FieldAttributes fieldAttributes) {
        if (fieldAttributes != null && fieldAttributes.getAnnotations() != null) {
            for (Annotation annotation : fieldAttributes.getAnnotations()) {
                if (annotation instanceof Expose) {
                    // The first Expose annotation found decides; its deserialize flag is not
                    // consulted.
                    return !((Expose) annotation).serialize();
                }
            }
        }
        return false;
    }

    @Override
    public boolean shouldSkipClass(Class<?> aClass) {
        return false;
    }
}
