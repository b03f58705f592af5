/*
 * Wraps a block in a SQLite transaction that commits only if the block returns normally; an
 * exception skips setTransactionSuccessful, so endTransaction rolls back.
 */
package com.calbelor.core.db.utils

import androidx.sqlite.db.SupportSQLiteDatabase

inline fun SupportSQLiteDatabase.transaction(block: (SupportSQLiteDatabase) -> Unit) {
    beginTransaction()
    try {
        block(this)
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}

/**
 * Same, but opens the transaction in IMMEDIATE mode so readers are not blocked.
 */
inline fun SupportSQLiteDatabase.nonExclusiveTransaction(block: (SupportSQLiteDatabase) -> Unit) {
    beginTransactionNonExclusive()
    try {
        block(this)
        setTransactionSuccessful()
    } finally {
        endTransaction()
    }
}
