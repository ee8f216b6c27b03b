package shared

/**
 * The shared repository that app/di keeps as a single (singleOf(::SharedRepository)); no file calls a member of it.
 */
class SharedRepository
