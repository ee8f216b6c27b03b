package app.reading

/**
 * The reading mapper that app/di builds (factory { ReadingMapper() }); no file calls a member of it.
 */
class ReadingMapper
