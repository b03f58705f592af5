/*
 * Maps one FAQ question to a row of the faq table through ORMLite annotations. ORMLite creates
 * rows by reflection through the no-arg constructor and then fills the fields. The full
 * constructor builds rows in code, for example before they are passed to addAll.
 */
package ru.cyvatix.db.faq

import com.j256.ormlite.field.DatabaseField
import com.j256.ormlite.table.DatabaseTable

@DatabaseTable(tableName = "faq")
class FaqDbModel {
    constructor() {}

    constructor(category: String, categoryName: String, question: String, answer: String, buttonType: String?, hasButton: Boolean) {
        this.category = category
        this.categoryName = categoryName
        this.question = question
        this.answer = answer
        this.buttonType = buttonType
        this.hasButton = hasButton
    }

    /**
     * The lateinit non-null fields match canBeNull = false, and reading one that a query did not
     * load throws.
     */
    @DatabaseField(canBeNull = false)
    lateinit var category: String

    @DatabaseField(canBeNull = false)
    lateinit var categoryName: String

    @DatabaseField(canBeNull = false)
    lateinit var question: String

    @DatabaseField(canBeNull = false)
    lateinit var answer: String

    /**
     * This is the only column that accepts null.
     */
    @DatabaseField(canBeNull = true)
    var buttonType: String? = null

    @DatabaseField
    var hasButton: Boolean = false

}
