package ru.cyvatix.api.autofill

/**
 * A set of autofill data, shown by its name in the developer settings.
 */
class AutofillData(val name: String)
