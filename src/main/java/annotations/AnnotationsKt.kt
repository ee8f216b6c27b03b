/*
 * Wraps settings and an annotation owner into a lazily mapped annotation container.
 */
package annotations

import descriptors.AnnotationContainer
import structure.AnnotationOwner

fun SettingsKeys.create(annotationsOwner: AnnotationOwner): AnnotationContainer {
    return LazyAnnotations(this, annotationsOwner)
}
