/*
 * Holds a FAQ category id and display name; data-class equality lets duplicates be collapsed.
 */
package ru.cyvatix.db.faq

data class FaqCategoryItem(val id: String, val name: String)
