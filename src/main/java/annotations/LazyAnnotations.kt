/*
 * Exposes an annotation owner's annotations as descriptors, converting each through
 * AnnotationMapper only when it is looked up or iterated.
 */
package annotations

import builtins.BuiltinNames
import descriptors.AnnotationContainer
import descriptors.AnnotationDescriptor
import annotations.AnnotationMapper
import names.QualifiedName
import structure.AnnotationOwner

/**
 * Annotations of [annotationOwner], mapped lazily and cached per annotation.
 */
class LazyAnnotations(
    private val c: SettingsKeys,
    private val annotationOwner: AnnotationOwner,
    private val flag: Boolean = false
) : AnnotationContainer {

    /**
     * Wraps mapAnnotation through the storage manager and passes flag to each conversion.
     */
    private val annotationCache = c.components().storageManager().createMemoizedFunction { annotation ->
        AnnotationMapper.mapAnnotation(annotation, c, flag)
    }

    override fun findAnnotation(fqName: QualifiedName): AnnotationDescriptor? {
        val annotationDescriptor = annotationOwner.findAnnotation(fqName)
        // If the owner lacks this name, or mapping gives null, AnnotationMapper resolves the name
        // directly instead.
        return annotationDescriptor?.let(annotationCache) ?: AnnotationMapper.findMappedAnnotation(
            fqName,
            annotationOwner,
            c
        )
    }

    override fun isEmpty(): Boolean {
        // True only when there are no explicit annotations and the owner reports no implicit one.
        return annotationOwner.annotations.isEmpty() && !annotationOwner.hasImplicitAnnotation()
    }

    override fun iterator(): Iterator<AnnotationDescriptor> {
        // Explicit annotations come first, then the implicit one looked up by its builtin name;
        // nulls are dropped.
        return (annotationOwner.annotations.asSequence().map(annotationCache) + AnnotationMapper.findMappedAnnotation(
            BuiltinNames.QualifiedNames.implicitAnnotation,
            annotationOwner,
            c
        )).filterNotNull().iterator()
    }

}
